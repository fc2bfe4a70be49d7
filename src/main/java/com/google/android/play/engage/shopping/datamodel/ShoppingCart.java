package com.google.android.play.engage.shopping.datamodel;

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

import checks.Preconditions;

/**
 * Represents a Shopping Cart.
 *
 * <p>The action link {@link Uri} is required and the number of items cannot be negative.
 *
 * <ol>
 *   <li>Title: An optional title; empty titles are treated as absent.
 *   <li>PosterImages: An {@link ImmutableList} of poster images.
 *   <li>{@code ActionLinkUri}: The {@link Uri} of the shopping cart.
 *   <li>{@code NumberOfItems}: The number items in the shopping cart.
 * </ol>
 */
@KeepName
public class ShoppingCart extends BaseCluster {
  @NonNull
  public static final Parcelable.Creator<ShoppingCart> CREATOR = new ShoppingCartCreator();

  private final Uri actionLinkUri;
  private final int numberOfItems;
  private final Optional<String> title;

  private final ImmutableList<Image> posterImages;

  public ShoppingCart(
      @NonNull ShoppingCartBuilder shoppingCartBuilder,
      shoppingcart.ShoppingCartToken token) {

    // Only a null Uri is rejected here.
    Preconditions.checkArgument("Action link Uri cannot be empty",
        (shoppingCartBuilder.actionLinkUri != null));
    this.actionLinkUri = shoppingCartBuilder.actionLinkUri;

    // Zero items is allowed; only negative counts are rejected.
    Preconditions.checkArgument("Number of items cannot be less than 0",
        (shoppingCartBuilder.numberOfItems >= 0));
    this.numberOfItems = shoppingCartBuilder.numberOfItems;

    // TextUtils.isEmpty covers both null and "", so either becomes absent; a present title is
    // never empty.
    this.title = !TextUtils.isEmpty(shoppingCartBuilder.title)
        ? Optional.of(shoppingCartBuilder.title)
        : Optional.absent();

    this.posterImages = shoppingCartBuilder.posterImages.build();
  }

  @NonNull
  public Uri getActionLinkUri() {
    return actionLinkUri;
  }

  @Override
  public int getClusterType() {
    return 4;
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
    // Field order here is the parcel layout: base fields, item count, Uri, title flag and text,
    // then poster count and list. A reader must follow the same order.
    super.writeToParcel(dest, flags);
    dest.writeInt(numberOfItems);
    Uri.writeToParcel(dest, actionLinkUri);
    if (title.isPresent()) {
      dest.writeInt(1);
      dest.writeString(title.get());
    } else {
      dest.writeInt(0);
    }
    if (posterImages.isEmpty()) {
      dest.writeInt(0);
    } else {
      dest.writeInt(posterImages.size());
      // The size int above comes before the typed list, so a reader must consume it before reading
      // the list.
      dest.writeTypedList(posterImages);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** A builder for {@link ShoppingCart}. */
  public static final class ShoppingCartBuilder extends Builder {
    public final ImmutableList.Builder<Image> posterImages = ImmutableList.builder();

    public Uri actionLinkUri;
    /**
     * If left unset, numberOfItems is 0, which passes, but actionLinkUri stays null and build
     * throws.
     */
    public int numberOfItems;
    public String title;

    @NonNull
    @Override
    public final BaseCluster build() {
      return new ShoppingCart(this, null);
    }
  }
}
