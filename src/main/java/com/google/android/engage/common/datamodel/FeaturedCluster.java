/*
 * Defines the featured kind of cluster. Its builder always stamps cluster type 2, and its
 * constructor, used by both the builder and the parcel creator, passes everything to the Cluster
 * superclass and then requires a non-empty entity list. writeToParcel emits the same four values
 * under the ids declared on the constructor parameters, so a parcel round trip rebuilds the object
 * through that constructor.
 */
package com.google.android.engage.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

/** A cluster of featured entities. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "FeaturedClusterCreator")
public class FeaturedCluster extends Cluster {
  /** Builder for constructing {@link FeaturedCluster}. */
  @KeepForSdk
  public static final class FeaturedClusterBuilder extends Cluster.Builder<FeaturedClusterBuilder> {
    @NonNull
    @Override
    public final FeaturedCluster build() {
      // The cluster type is fixed at 2 rather than taken from the caller, so every built instance
      // has that type and also goes through the non-empty entity check.
      return new FeaturedCluster(2, entityListBuilder.i(), userConsentToSyncAcrossDevices, accountProfile);
    }
  }

  @NonNull public static final Parcelable.Creator<FeaturedCluster> CREATOR = new FeaturedClusterCreator();

  @SafeParcelable.Constructor
  public FeaturedCluster(@SafeParcelable.Param(id = 1) int clusterType, @SafeParcelable.Param(id = 2) List
      entities, @SafeParcelable.Param(id = 1000) boolean userConsentToSyncAcrossDevices, @Nullable
      @SafeParcelable.Param(id = 1002) AccountProfile accountProfile) {
    super(clusterType, entities, userConsentToSyncAcrossDevices, accountProfile);
    // This runs after super() because Java requires the superclass call first, and the condition
    // is false for an empty list.
    ArgumentChecks.checks.checkArgument("Entity list cannot be empty", !entities.isEmpty());
  }

  @Override
  public final void writeToParcel(@NonNull Parcel out, int flags) {
    // The returned header position is what finishObjectHeader uses to record the object's length
    // once all fields are written.
    int header = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 1, getClusterType());
    // The false flag means a null list is skipped rather than written, and the ids here and below
    // must keep matching the constructor's parameter ids.
    SafeParcelWriter.writeTypedList(out, 2, getEntities(), false);
    SafeParcelWriter.writeBoolean(out, 1000, getUserConsentToSyncAcrossDevices());
    SafeParcelWriter.writeParcelable(out, 1002, getAccountProfileInternal(), flags, false);
    SafeParcelWriter.finishObjectHeader(out, header);
  }
}
