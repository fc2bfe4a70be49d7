/*
 * Extends FoodEntity with a product's optional callout, callout fine print and price. The
 * constructor first lets FoodEntity validate and store the shared fields, then turns empty strings
 * and a null price into Optional.absent(). writeToParcel appends three flag-prefixed values after
 * everything FoodEntity writes. The parcel layout is therefore Entity, FoodEntity, then callout,
 * fine print and price in that order.
 */
package com.google.android.play.engage.food.datamodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.Entity;
import com.google.android.play.engage.common.datamodel.Price;
import com.google.common.base.Optional;

import tags.ProductEntityTag;

/** Represents a product entity. */
@KeepName
public class ProductEntity extends FoodEntity {

  @NonNull
  public static final Parcelable.Creator<ProductEntity> CREATOR =
      new ProductEntityCreator();

  private final Optional<String> callout;
  private final Optional<String> calloutFinePrint;
  private final Optional<Price> price;

  public ProductEntity(ProductEntity.Builder builder, ProductEntityTag tag) {
    super(builder);
    // Empty strings count as absent for both the callout and the fine print.
    this.callout = TextUtils.isEmpty(builder.callout) ? Optional.absent() : Optional.of(builder.callout);
    this.calloutFinePrint =
        TextUtils.isEmpty(builder.calloutFinePrint) ? Optional.absent() : Optional.of(builder.calloutFinePrint);
    // The price is tested only for null, since it is not a string.
    this.price = builder.price != null ? Optional.of(builder.price) : Optional.absent();

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @NonNull
  public Optional<String> getCallout() {
    return callout;
  }

  @NonNull
  public Optional<String> getCalloutFinePrint() {
    return calloutFinePrint;
  }

  @Override
  public int getEntityType() {
    // Fixed entity type value returned for every ProductEntity.
    return 22;
  }

  @NonNull
  public Optional<Price> getPrice() {
    return price;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // FoodEntity's fields, including the required action link Uri, must come before this class's
    // own values.
    super.writeToParcel(dest, flags);

    if (!callout.isPresent()) {
      dest.writeInt(0);
    } else {
      dest.writeInt(1);
      dest.writeString(callout.get());
    }

    if (!calloutFinePrint.isPresent()) {
      dest.writeInt(0);
    } else {
      dest.writeInt(1);
      dest.writeString(calloutFinePrint.get());
    }

    if (!price.isPresent()) {
      dest.writeInt(0);
    } else {
      dest.writeInt(1);
      // The Price is flattened with writeParcelable, using the same flags this method received.
      dest.writeParcelable(price.get(), flags);
    }
  }

  /** Builder for {@link ProductEntity}. */
  public static final class Builder extends FoodEntity.Builder<ProductEntity.Builder> {

    /**
     * Besides these fields, callers set the inherited actionLinkUri, which FoodEntity requires to
     * be non-null, and may set the inherited title and rating.
     */
    public String callout;
    public String calloutFinePrint;
    public Price price;

    @NonNull
    @Override
    public final Entity build() {
      // The tag argument is passed as null, and the constructor does not read it.
      return new ProductEntity(this, null);
    }
  }
}
