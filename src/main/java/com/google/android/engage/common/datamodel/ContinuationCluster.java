/*
 * Defines a cluster of continuation entities. Its builder validates each e-book entity before
 * adding it, and the builder keeps entities in the order they were added. The cluster writes
 * itself to a Parcel using the same field ids its annotated constructor reads. Parceled data is
 * read back through the ContinuationClusterCreator exposed as CREATOR.
 */
package com.google.android.engage.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.books.datamodel.EbookEntity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

/**
 * Represents a continuation cluster, which contains entities with a last engagement time.
 */
@SafeParcelable.Class(creator = "ContinuationClusterCreator")
@KeepName
@KeepForSdk
public class ContinuationCluster extends Cluster {

  /** Builder for {@link ContinuationCluster}. */
  @KeepForSdk
  public static final class ContinuationClusterBuilder
      extends Cluster.Builder<ContinuationClusterBuilder> {

    /**
     * Validates the {@link EbookEntity} as a continuation entity and adds it to the cluster.
     */
    @NonNull
    public final void addEbookEntity(@NonNull EbookEntity entity) {
      // Validation runs before the entity is appended, so an entity without a positive last
      // engagement time is stopped before it reaches the list.
      entity.validateContinuationEntity();
      super.addEntity(entity);
    }

    @Override
    @NonNull
    public final ContinuationCluster build() {
      // The cluster type is always the constant 3, and the immutable entity list keeps the order
      // of the add calls.
      return new ContinuationCluster(
          3,
          entityListBuilder.build(),
          userConsentToSyncAcrossDevices,
          accountProfile);
    }
  }

  @NonNull
  public static final Parcelable.Creator<ContinuationCluster> CREATOR =
      new ContinuationClusterCreator();

  @SafeParcelable.Constructor
  public ContinuationCluster(
      @SafeParcelable.Param(id = 1) int clusterType,
      @SafeParcelable.Param(id = 2) List entities,
      @SafeParcelable.Param(id = 1000) boolean userConsentToSyncAcrossDevices,
      @SafeParcelable.Param(id = 1002) @Nullable AccountProfile accountProfile) {
    super(clusterType, entities, userConsentToSyncAcrossDevices, accountProfile);
  }

  /** {@inheritDoc} */
  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // The header position is kept so that finishObjectHeader can backfill the total size once
    // every field is written.
    int header = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getClusterType());
    SafeParcelWriter.writeTypedList(dest, 2, getEntities(), false);
    SafeParcelWriter.writeBoolean(dest, 1000, getUserConsentToSyncAcrossDevices());
    // Passing false skips the field when there is no account profile, instead of writing a null
    // marker.
    SafeParcelWriter.writeParcelable(dest, 1002, getAccountProfileInternal(), flags, false);
    SafeParcelWriter.finishObjectHeader(dest, header);
  }
}
