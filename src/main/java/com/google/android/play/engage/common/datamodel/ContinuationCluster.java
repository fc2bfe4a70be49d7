package com.google.android.play.engage.common.datamodel;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;

/** The continuation cluster has a list of {@link ContinuationEntity}. */
@KeepName
public class ContinuationCluster extends Cluster<ContinuationEntity> {
  public static final @NonNull Parcelable.Creator<ContinuationCluster> CREATOR =
      new ContinuationClusterCreator();

  public ContinuationCluster(ContinuationClusterBuilder builder, ContinuationClusterTag tag) {
    super(builder);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public int getClusterType() {
    // This value is written first by BaseCluster and identifies this cluster in the parcel.
    return 3;
  }

  /** Builder for the {@link ContinuationCluster}. */
  public static final class ContinuationClusterBuilder extends Cluster.Builder {

    @Override
    @NonNull
    public final Cluster<?> build() {
      return new ContinuationCluster(this, null);
    }

    /** Adds a {@link ContinuationEntity} to the cluster. */
    @NonNull
    public final void addContinuationEntity(@NonNull ContinuationEntity entity) {
      // Validation runs before adding, so an entity without a positive engagement time never
      // reaches the list.
      entity.validateContinuationEntity();
      super.addEntity(entity);
    }

    /** Validates the entity as a {@link ContinuationEntity} before adding it. */
    @Override
    @NonNull
    public final Cluster.Builder addEntity(@NonNull Entity entity) {
      // Routing through addContinuationEntity means entities added by readFromParcel are validated
      // too. A non-continuation entity fails the cast.
      addContinuationEntity((ContinuationEntity) entity);
      return this;
    }
  }
}
