package com.google.android.engage.food.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.Rating;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

/** Data class for recipe entity in food-commerce vertical. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "RecipeEntityCreator")
public class RecipeEntity extends FoodEntity {
  /**
   * Fields 6–10 are optional and unvalidated; the only check comes from the FoodEntity
   * constructor, on the action link.
   */
  @Nullable
  @SafeParcelable.Field(
      id = 6,
      getter = "getAuthorInternal")
  private final String author;

  @Nullable
  @SafeParcelable.Field(
      id = 7,
      getter = "getCategoryInternal")
  private final String category;

  @Nullable
  @SafeParcelable.Field(
      id = 8,
      getter = "getCalloutInternal")
  private final String callout;

  @Nullable
  @SafeParcelable.Field(
      id = 9,
      getter = "getCookTimeInternal")
  private final String cookTime;

  @Nullable
  @SafeParcelable.Field(
      id = 10,
      getter = "getDescriptionInternal")
  private final String description;

  @SafeParcelable.Constructor
  public RecipeEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) List posterImages,
      @SafeParcelable.Param(id = 3) Uri actionLinkUri,
      @Nullable @SafeParcelable.Param(id = 4) String title,
      @Nullable @SafeParcelable.Param(id = 5) Rating rating,
      @Nullable @SafeParcelable.Param(id = 6) String author,
      @Nullable @SafeParcelable.Param(id = 7) String category,
      @Nullable @SafeParcelable.Param(id = 8) String callout,
      @Nullable @SafeParcelable.Param(id = 9) String cookTime,
      @Nullable @SafeParcelable.Param(id = 10) String description,
      @Nullable @SafeParcelable.Param(id = 1000) String entityId) {
    super(entityType, posterImages, actionLinkUri, title, rating, entityId);
    this.author = author;
    this.category = category;
    this.callout = callout;
    this.cookTime = cookTime;
    this.description = description;
  }

  /**
   * Author of this recipe
   *
   * @return author of current entity in form of String if it exists, otherwise an empty Optional
   *     object
   */
  @NonNull
  public Optional<String> getAuthor() {
    // Null and "" are both absent; every string getter below follows the same rule.
    if (!TextUtils.isEmpty(author)) {
      return Optional.of(author);
    }
    return Optional.absent();
  }

  /**
   * Callout of this recipe.
   *
   * @return The callout of current entity in form of String if it exists, otherwise an empty
   *     Optional object
   */
  @NonNull
  public Optional<String> getCallout() {
    if (!TextUtils.isEmpty(callout)) {
      return Optional.of(callout);
    }
    return Optional.absent();
  }

  /**
   * The category(categories) of current recipe.
   *
   * @return category of current entity in form of String if it exists, otherwise an empty Optional
   *     object
   */
  @NonNull
  public Optional<String> getCategory() {
    // One string, even when it names several categories.
    if (!TextUtils.isEmpty(category)) {
      return Optional.of(category);
    }
    return Optional.absent();
  }

  /**
   * Cook time of this recipe.
   *
   * @return cook time of current entity in form of String if it exists, otherwise an empty Optional
   *     object
   */
  @NonNull
  public Optional<String> getCookTime() {
    // Free text; no format or unit is parsed or checked.
    if (!TextUtils.isEmpty(cookTime)) {
      return Optional.of(cookTime);
    }
    return Optional.absent();
  }

  /**
   * Description of this recipe.
   *
   * @return description of current entity in form of String if it exists, otherwise an empty
   *     Optional object
   */
  @NonNull
  public Optional<String> getDescription() {
    if (!TextUtils.isEmpty(description)) {
      return Optional.of(description);
    }
    return Optional.absent();
  }

  /**
   * Must stay a public static field named CREATOR for Android to rebuild this class from a parcel.
   */
  @NonNull
  public static final Parcelable.Creator<RecipeEntity> CREATOR = new RecipeEntityCreator();

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // spb marks the header start; finishObjectHeader uses it to record the object's length, so all
    // writes must sit between the two calls.
    int spb = SafeParcelWriter.beginObjectHeader(dest);
    // Field ids must match the constructor's Param ids; ids 6–10 follow the inherited 1–5.
    SafeParcelWriter.writeInt(dest, /* fieldId= */ 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, /* fieldId= */ 2, getPosterImages(), /* release= */ false);
    SafeParcelWriter.writeParcelable(dest, /* fieldId= */ 3, getActionLinkUri(), flags, /* release= */ false);
    // Raw fields, not the Optional getters, so null and "" keep their distinction across the
    // parcel.
    SafeParcelWriter.writeString(dest, /* fieldId= */ 4, title, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeParcelable(dest, /* fieldId= */ 5, rating, flags, /* release= */ false);
    SafeParcelWriter.writeString(dest, /* fieldId= */ 6, author, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeString(dest, /* fieldId= */ 7, category, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeString(dest, /* fieldId= */ 8, callout, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeString(dest, /* fieldId= */ 9, cookTime, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeString(dest, /* fieldId= */ 10, description, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeString(dest, /* fieldId= */ 1000, getEntityIdInternal(), /* releaseAfterWrite= */ false);
    SafeParcelWriter.finishObjectHeader(dest, spb);
  }
}
