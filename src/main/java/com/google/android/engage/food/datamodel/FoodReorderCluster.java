/*
 * Food-type reorder cluster that adds nothing to BaseShoppingCart beyond its own parcel format.
 * The constructor forwards every argument to the base class in the base's order. writeToParcel
 * reads each value back through the base getters and writes it under the same field id that its
 * constructor parameter carries, which lets the generated FoodReorderClusterCreator rebuild an
 * equal object. Adding or renumbering a field means changing the constructor annotations and
 * writeToParcel together.
 */
package com.google.android.engage.food.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.AccountProfile;
import com.google.android.engage.common.datamodel.BaseShoppingCart;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

/** Data model class for reorder cluster entity with food type. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "FoodReorderClusterCreator")
public class FoodReorderCluster extends BaseShoppingCart {
  /**
   * Parameter order differs from id order: id 8, the display time windows, comes last here, while
   * the parcel is written in ascending id order. The reader matches values by id, not by position.
   */
  @SafeParcelable.Constructor
  public FoodReorderCluster(
      @SafeParcelable.Param(id = 1) int clusterType,
      @Nullable @SafeParcelable.Param(id = 2) String title,
      @SafeParcelable.Param(id = 3) List posterImages,
      @SafeParcelable.Param(id = 4) int numberOfItems,
      @SafeParcelable.Param(id = 5) Uri actionLinkUri,
      @SafeParcelable.Param(id = 6) List itemLabels,
      @Nullable @SafeParcelable.Param(id = 7) String actionText,
      @SafeParcelable.Param(id = 1000) boolean userConsentToSyncAcrossDevices,
      @Nullable @SafeParcelable.Param(id = 1002) AccountProfile accountProfile,
      @SafeParcelable.Param(id = 8) List displayTimeWindows) {
    super(
        clusterType,
        title,
        posterImages,
        numberOfItems,
        actionLinkUri,
        itemLabels,
        actionText,
        userConsentToSyncAcrossDevices,
        accountProfile,
        displayTimeWindows);
  }

  @NonNull
  public static final Parcelable.Creator<FoodReorderCluster> CREATOR =
      new FoodReorderClusterCreator();

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // beginObjectHeader marks where this object starts and returns that position.
    // finishObjectHeader must receive the same value at the end so it can record the object's
    // length.
    int spb = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, /* fieldId= */ 1, getClusterType());
    SafeParcelWriter.writeString(dest, /* fieldId= */ 2, getTitleInternal(), /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeTypedList(dest, /* fieldId= */ 3, getPosterImages(), /* release= */ false);
    SafeParcelWriter.writeInt(dest, 4, getNumberOfItems());
    // flags are passed on to nested Parcelables, here the Uri and, at id 1002, the account
    // profile.
    SafeParcelWriter.writeParcelable(dest, 5, getActionLinkUri(), flags, /* release= */ false);
    SafeParcelWriter.writeStringList(dest, 6, getItemLabels(), /* release= */ false);
    SafeParcelWriter.writeString(dest, 7, getActionTextInternal(), /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeTypedList(dest, 8, getDisplayTimeWindows(), /* release= */ false);
    SafeParcelWriter.writeBoolean(dest, 1000, getUserConsentToSyncAcrossDevices());
    SafeParcelWriter.writeParcelable(
        dest,
        /* fieldId= */ 1002,
        getAccountProfileInternal(),
        flags,
        /* release= */ false);
    SafeParcelWriter.finishObjectHeader(dest, spb);
  }
}
