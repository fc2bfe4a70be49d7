/*
 * Describes a shopping-cart cluster: a required action link Uri, a non-negative item count, an
 * optional title and a list of poster images. The caller fills the Builder's public fields and its
 * image list builder, and build() hands them to the constructor. The constructor validates them
 * and freezes the images into an ImmutableList. writeToParcel appends, after BaseCluster's fields,
 * the count, the Uri, a flag-prefixed title and a size-prefixed image list.
 */
package com.google.android.play.engage.food.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.BaseCluster;
import com.google.android.play.engage.common.datamodel.Image;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import checks.Checks;
import tags.FoodShoppingCartTag;

/** Represents a food shopping cart cluster. */
@KeepName
public class FoodShoppingCart extends BaseCluster {

  @NonNull
  public static final Parcelable.Creator<FoodShoppingCart> CREATOR =
      new FoodShoppingCartCreator();

  private final Uri actionLinkUri;
  private final int numberOfItems;
  private final ImmutableList<Image> posterImages;
  private final Optional<String> title;

  public FoodShoppingCart(Builder builder, FoodShoppingCartTag tag) {
    // Action link Uri is always required, so it can be assumed present.
    Checks.checkArgument(
        "Action link Uri cannot be empty",
        builder.actionLinkUri != null);

    this.actionLinkUri = builder.actionLinkUri;
    // Zero is allowed, so an empty cart with no images passes; only negative counts are rejected.
    Checks.checkArgument(
        "Number of items cannot be less than 0",
        builder.numberOfItems >= 0);

    this.numberOfItems = builder.numberOfItems;
    // An empty title string is stored as absent, so the parcel never carries a present but empty
    // title.
    this.title = TextUtils.isEmpty(builder.title) ? Optional.absent() : Optional.of(builder.title);
    // Building the ImmutableList.Builder snapshots the images added so far; later additions to
    // posterImagesBuilder do not change this cart.
    this.posterImages = builder.posterImagesBuilder.build();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @NonNull
  public Uri getActionLinkUri() {
    return actionLinkUri;
  }

  @Override
  public int getClusterType() {
    // Fixed cluster type value returned for every FoodShoppingCart.
    return 6;
  }

  public int getNumberOfItems() {
    return numberOfItems;
  }

  @NonNull
  public ImmutableList<Image> getPosterImages() {
    return posterImages;
  }

  @NonNull
  public Optional<String> getTitle() {
    return title;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Fields are written as count, Uri, title, then images, and anything reading this parcel must
    // take them in exactly that order.
    dest.writeInt(numberOfItems);
    Uri.writeToParcel(dest, actionLinkUri);

    if (!title.isPresent()) {
      dest.writeInt(0);
    } else {
      dest.writeInt(1);
      dest.writeString(title.get());
    }

    if (posterImages.isEmpty()) {
      dest.writeInt(0);
    } else {
      // The size precedes the typed list, so three images write 3 followed by the list; an empty
      // list writes only 0 and no list.
      dest.writeInt(posterImages.size());
      dest.writeTypedList(posterImages);
    }
  }

  /** Builder for {@link FoodShoppingCart}. */
  public static final class Builder extends BaseCluster.Builder {

    public final ImmutableList.Builder<Image> posterImagesBuilder =
        ImmutableList.builder();

    public int numberOfItems;
    public Uri actionLinkUri;
    public String title;

    @NonNull
    @Override
    public final BaseCluster build() {
      // The tag argument is passed as null, and the constructor does not read it.
      return new FoodShoppingCart(this, null);
    }
  }
}
