/*
 * Defines a concrete cluster of entities that adds no fields of its own and only supplies
 * Parcelable support. Its constructor passes everything to Cluster. writeToParcel emits fields 1,
 * 2, 1000 and 1002, matching the constructor parameter ids that the generated
 * EngagementClusterCreator uses to read them back.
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

/**
 * Represents an engagement cluster of entities.
 */
@SafeParcelable.Class(creator = "EngagementClusterCreator")
@KeepName
@KeepForSdk
public class EngagementCluster extends Cluster {

  /**
   * Android looks up this public static field by name to unmarshal the class from a Parcel.
   */
  @NonNull
  public static final Parcelable.Creator<EngagementCluster> CREATOR =
      new EngagementClusterCreator();

  @SafeParcelable.Constructor
  public EngagementCluster(
      @SafeParcelable.Param(id = 1) int clusterType,
      @SafeParcelable.Param(id = 2) List entities,
      @SafeParcelable.Param(id = 1000) boolean userConsentToSyncAcrossDevices,
      @SafeParcelable.Param(id = 1002) @Nullable AccountProfile accountProfile) {
    super(clusterType, entities, userConsentToSyncAcrossDevices, accountProfile);
  }

  /** {@inheritDoc} */
  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getClusterType());
    // The false flag omits the field when the entity list is null, rather than writing a null
    // entry.
    SafeParcelWriter.writeTypedList(dest, 2, getEntities(), false);
    SafeParcelWriter.writeBoolean(dest, 1000, getUserConsentToSyncAcrossDevices());
    SafeParcelWriter.writeParcelable(dest, 1002, getAccountProfileInternal(), flags, false);
    SafeParcelWriter.finishObjectHeader(dest, header);
  }
}
