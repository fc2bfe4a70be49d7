/*
 * Food-type shopping cart that takes all of its data from BaseShoppingCart and only defines how it
 * is parcelled. Arguments pass unchanged to the base constructor. writeToParcel reads them back
 * through the base getters and writes them under the ids given on the constructor parameters,
 * which FoodShoppingCartCreator uses to rebuild the cart. Its id layout is the same as the reorder
 * cluster's: ids 1 to 8, 1000 and 1002.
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

/** Data model class for shopping cart entity with food type. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "FoodShoppingCartCreator")
public class FoodShoppingCart extends BaseShoppingCart {

  /**
   * The display time windows carry id 8 but arrive as the last parameter. The creator fills
   * parameters by id, so this order need not follow the numbering.
   */
  @SafeParcelable.Constructor
  public FoodShoppingCart(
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
  public static final Parcelable.Creator<FoodShoppingCart> CREATOR = new FoodShoppingCartCreator();

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // The int returned here is the header's start offset. It is used only by finishObjectHeader,
    // which closes the object once every field has been written.
    int spb = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, /* fieldId= */ 1, getClusterType());
    SafeParcelWriter.writeString(dest, /* fieldId= */ 2, getTitleInternal(), /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeTypedList(dest, /* fieldId= */ 3, getPosterImages(), /* release= */ false);
    SafeParcelWriter.writeInt(dest, 4, getNumberOfItems());
    SafeParcelWriter.writeParcelable(dest, 5, getActionLinkUri(), flags, /* release= */ false);
    SafeParcelWriter.writeStringList(dest, 6, getItemLabels(), /* release= */ false);
    SafeParcelWriter.writeString(dest, 7, getActionTextInternal(), /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeTypedList(dest, 8, getDisplayTimeWindows(), /* release= */ false);
    // The consent flag and the account profile use ids 1000 and 1002, separate from the 1 to 8
    // range used by the cart fields.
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
