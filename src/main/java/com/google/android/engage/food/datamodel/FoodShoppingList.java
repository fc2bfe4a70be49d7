/*
 * Food-type shopping list cluster that wraps BaseShoppingListCluster and defines its parcel
 * layout. Unlike the cart classes, it carries no poster images, action text or display time
 * windows. The constructor forwards the title, item labels, item count, action link, consent flag
 * and account profile to the base class. writeToParcel writes them back under the ids on the
 * constructor's parameters, for FoodShoppingListCreator to read.
 */
package com.google.android.engage.food.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.AccountProfile;
import com.google.android.engage.common.datamodel.BaseShoppingListCluster;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

/** Data model class for shopping list cluster entity with food type. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "FoodShoppingListCreator")
public class FoodShoppingList extends BaseShoppingListCluster {
  /**
   * Here id 3 is the item label list, whereas the cart classes use id 3 for poster images, so ids
   * do not carry the same meaning across these classes.
   */
  @SafeParcelable.Constructor
  public FoodShoppingList(
      @SafeParcelable.Param(id = 1) int clusterType,
      @Nullable @SafeParcelable.Param(id = 2) String title,
      @SafeParcelable.Param(id = 3) List itemLabels,
      @SafeParcelable.Param(id = 4) int numberOfItems,
      @SafeParcelable.Param(id = 5) Uri actionLinkUri,
      @SafeParcelable.Param(id = 1000) boolean userConsentToSyncAcrossDevices,
      @Nullable @SafeParcelable.Param(id = 1002) AccountProfile accountProfile) {
    super(
        clusterType,
        title,
        itemLabels,
        numberOfItems,
        actionLinkUri,
        userConsentToSyncAcrossDevices,
        accountProfile);
  }

  @NonNull
  public static final Parcelable.Creator<FoodShoppingList> CREATOR = new FoodShoppingListCreator();

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int spb = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, /* fieldId= */ 1, getClusterType());
    SafeParcelWriter.writeString(dest, /* fieldId= */ 2, getTitleInternal(), /* releaseAfterWrite= */ false);
    // Item labels are written as a plain string list, matching id 3 on the constructor.
    SafeParcelWriter.writeStringList(dest, /* fieldId= */ 3, getItemLabels(), /* release= */ false);
    SafeParcelWriter.writeInt(dest, 4, getNumberOfItems());
    SafeParcelWriter.writeParcelable(dest, 5, getActionLinkUri(), flags, /* release= */ false);
    SafeParcelWriter.writeBoolean(dest, 1000, getUserConsentToSyncAcrossDevices());
    SafeParcelWriter.writeParcelable(
        dest,
        /* fieldId= */ 1002,
        getAccountProfileInternal(),
        flags,
        /* release= */ false);
    // This must follow every field write and use the offset from beginObjectHeader, so the header
    // records the full length of this object.
    SafeParcelWriter.finishObjectHeader(dest, spb);
  }
}
