package com.google.android.engage.food.datamodel;

import static validation.ArgumentChecks.checkArgument;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.Price;
import com.google.android.engage.common.datamodel.Rating;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

/** Data class for product entity in food-commerce vertical. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "ProductEntityCreator")
public class ProductEntity extends FoodEntity {
  /**
   * Ids 6–9 continue after the FoodEntity fields 1–5; 1000 stays the entity id.
   */
  @Nullable
  @SafeParcelable.Field(
      id = 6,
      getter = "getCalloutInternal")
  private final String callout;

  @Nullable
  @SafeParcelable.Field(
      id = 7,
      getter = "getCalloutFinePrintInternal")
  private final String calloutFinePrint;

  @Nullable
  @SafeParcelable.Field(
      id = 8,
      getter = "getPriceInternal")
  private final Price price;

  /**
   * Not checked for null in the constructor; stored exactly as passed.
   */
  @NonNull
  @SafeParcelable.Field(
      id = 9,
      getter = "getDisplayTimeWindows")
  protected final List<DisplayTimeWindow> displayTimeWindows;

  @SafeParcelable.Constructor
  public ProductEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) @NonNull List posterImages,
      @SafeParcelable.Param(id = 3) @NonNull Uri actionLinkUri,
      @Nullable @SafeParcelable.Param(id = 4) String title,
      @Nullable @SafeParcelable.Param(id = 5) Rating rating,
      @Nullable @SafeParcelable.Param(id = 6) String callout,
      @Nullable @SafeParcelable.Param(id = 7) String calloutFinePrint,
      @Nullable @SafeParcelable.Param(id = 8) Price price,
      @SafeParcelable.Param(id = 9) @NonNull List displayTimeWindows,
      @Nullable @SafeParcelable.Param(id = 1000) String entityId) {
    super(entityType, posterImages, actionLinkUri, title, rating, entityId);
    this.callout = callout;
    this.calloutFinePrint = calloutFinePrint;
    // Fine print may only appear with a callout: non-empty fine print with a null or empty callout
    // throws, while a callout alone, or neither, passes.
    if (!TextUtils.isEmpty(calloutFinePrint)) {
      checkArgument("Callout cannot be empty", !TextUtils.isEmpty(callout));
    }
    this.price = price;
    this.displayTimeWindows = displayTimeWindows;
  }

  /**
   * Callout of this product entity.
   *
   * @return the callout in form of String if it exists, otherwise an empty Optional object
   */
  @NonNull
  public Optional<String> getCallout() {
    // Null and "" both yield absent.
    if (!TextUtils.isEmpty(callout)) {
      return Optional.of(callout);
    }
    return Optional.absent();
  }

  /**
   * Fine print accompanying the callout of this product entity.
   *
   * @return the callout fine print in form of String if it exists, otherwise an empty Optional
   *     object
   */
  @NonNull
  public Optional<String> getCalloutFinePrint() {
    if (!TextUtils.isEmpty(calloutFinePrint)) {
      return Optional.of(calloutFinePrint);
    }
    return Optional.absent();
  }

  /**
   * Display time windows of current entity.
   *
   * @return A list of time windows for this product
   */
  @NonNull
  public List<DisplayTimeWindow> getDisplayTimeWindows() {
    // Returned as stored, with no copy or empty default.
    return displayTimeWindows;
  }

  /**
   * Price of this product entity.
   *
   * @return an optional price for product, otherwise an empty Optional object
   */
  @NonNull
  public Optional<Price> getPrice() {
    // Absent only when price is null.
    return Optional.fromNullable(price);
  }

  /**
   * Must stay a public static field named CREATOR for Android to rebuild this class from a parcel.
   */
  @NonNull
  public static final Parcelable.Creator<ProductEntity> CREATOR = new ProductEntityCreator();

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // spb marks the header start; finishObjectHeader uses it to record the object's length, so all
    // writes must sit between the two calls.
    int spb = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, /* fieldId= */ 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, 2, getPosterImages(), /* release= */ false);
    SafeParcelWriter.writeParcelable(dest, /* fieldId= */ 3, getActionLinkUri(), flags, /* release= */ false);
    // Fields are written raw, not through the Optional getters, so an empty string stays empty
    // instead of turning into null after reading.
    SafeParcelWriter.writeString(dest, /* fieldId= */ 4, title, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeParcelable(dest, /* fieldId= */ 5, rating, flags, /* release= */ false);
    SafeParcelWriter.writeString(dest, /* fieldId= */ 6, callout, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeString(dest, /* fieldId= */ 7, calloutFinePrint, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeParcelable(dest, /* fieldId= */ 8, price, flags, /* release= */ false);
    SafeParcelWriter.writeTypedList(dest, /* fieldId= */ 9, getDisplayTimeWindows(), /* release= */ false);
    SafeParcelWriter.writeString(dest, /* fieldId= */ 1000, getEntityIdInternal(), /* releaseAfterWrite= */ false);
    SafeParcelWriter.finishObjectHeader(dest, spb);
  }
}
