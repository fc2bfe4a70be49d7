/*
 * Holds an audiobook entry for the Continue category, adding authors, narrators, publication date,
 * description, duration, price, genres and series position to the fields that BookEntity handles.
 * The constructor passes the shared fields up to BookEntity, which checks the action link and
 * progress, then assigns and checks its own fields one by one. Getters wrap nullable fields in
 * Optional, and writeToParcel writes every field under the same numeric id its constructor
 * parameter carries, so the ids in the field annotations, the constructor and the writer must stay
 * in step when a field is added or renumbered.
 */
package com.google.android.engage.books.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.Price;
import com.google.android.engage.common.datamodel.Rating;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

import validation.Validation;

/**
 * Data model representing an audiobook entity.
 *
 */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "AudiobookEntityCreator")
public class AudiobookEntity extends BookEntity {

  /**
   * Parcelable.Creator that Android uses to rebuild instances from a Parcel written by
   * writeToParcel.
   */
  @NonNull
  public static final Parcelable.Creator<AudiobookEntity> CREATOR = new AudiobookCreator();

  /**
   * Author and narrator lists must be non-empty after construction; the getters return the stored
   * list references as they were passed in.
   */
  @SafeParcelable.Field(getter = "getAuthors", id = 7)
  private final List<String> authors;
  @SafeParcelable.Field(getter = "getNarrators", id = 8)
  private final List<String> narrators;
  @SafeParcelable.Field(getter = "getPublishDateEpochMillisInternal", id = 9)
  @Nullable
  private final Long publishDateEpochMillis;
  @SafeParcelable.Field(getter = "getDescriptionInternal", id = 10)
  @Nullable
  private final String description;
  /**
   * Null means no duration; a set value must be at least 1 millisecond.
   */
  @SafeParcelable.Field(getter = "getDurationMillisInternal", id = 11)
  @Nullable
  private final Long durationMillis;
  @SafeParcelable.Field(getter = "getPriceInternal", id = 12)
  @Nullable
  private final Price price;
  @SafeParcelable.Field(getter = "getGenres", id = 13)
  private final List<String> genres;
  @SafeParcelable.Field(getter = "getSeriesNameInternal", id = 14)
  @Nullable
  private final String seriesName;
  /**
   * Positions start at 1 for the first book in a series; 0 and negatives fail the check.
   */
  @SafeParcelable.Field(getter = "getSeriesUnitIndexInternal", id = 15)
  @Nullable
  private final Integer seriesUnitIndex;

  /**
   * The super call runs first, so the shared fields are checked before the audiobook-specific
   * ones; ids 7 to 15 belong to this class and the rest are forwarded.
   */
  @SafeParcelable.Constructor
  public AudiobookEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) List<Image> posterImages,
      @SafeParcelable.Param(id = 3) String name,
      @SafeParcelable.Param(id = 4) @Nullable Long lastEngagementTimeMillis,
      @SafeParcelable.Param(id = 5) Uri actionLinkUri,
      @SafeParcelable.Param(id = 6) int progressPercentComplete,
      @SafeParcelable.Param(id = 7) List<String> authors,
      @SafeParcelable.Param(id = 8) List<String> narrators,
      @SafeParcelable.Param(id = 9) @Nullable Long publishDateEpochMillis,
      @SafeParcelable.Param(id = 10) @Nullable String description,
      @SafeParcelable.Param(id = 11) @Nullable Long durationMillis,
      @SafeParcelable.Param(id = 12) @Nullable Price price,
      @SafeParcelable.Param(id = 13) List<String> genres,
      @SafeParcelable.Param(id = 14) @Nullable String seriesName,
      @SafeParcelable.Param(id = 15) @Nullable Integer seriesUnitIndex,
      @SafeParcelable.Param(id = 16) @Nullable Rating rating,
      @SafeParcelable.Param(id = 17) int availability,
      @SafeParcelable.Param(id = 18) boolean downloadedOnDevice,
      @SafeParcelable.Param(id = 19) List<DisplayTimeWindow> displayTimeWindows,
      @SafeParcelable.Param(id = 20) int continueBookType,
      @SafeParcelable.Param(id = 1000) @Nullable String entityId) {
    super(
        entityType,
        posterImages,
        name,
        lastEngagementTimeMillis,
        actionLinkUri,
        progressPercentComplete,
        rating,
        availability,
        downloadedOnDevice,
        displayTimeWindows,
        continueBookType,
        entityId);

    this.authors = authors;
    // A null list makes isEmpty throw NullPointerException before the check runs; an empty list
    // fails the check.
    Validation.checkArgument("Author list cannot be empty", !this.authors.isEmpty());

    this.narrators = narrators;
    Validation.checkArgument("Narrator list cannot be empty", !this.narrators.isEmpty());

    this.publishDateEpochMillis = publishDateEpochMillis;
    if (publishDateEpochMillis != null) {
      // Only Long.MIN_VALUE is rejected, so dates before the epoch, such as -86400000 for the day
      // before it, pass.
      Validation.checkArgument("Publish date is not valid", publishDateEpochMillis > Long.MIN_VALUE);
    }

    this.description = description;
    // Null and empty descriptions skip the check; the bound is strict, so 199 characters pass and
    // 200 fail.
    if (!TextUtils.isEmpty(description)) {
      Validation.checkArgument(
          "Description should not exceed 200 characters", description.length() < 200);
    }

    this.durationMillis = durationMillis;
    if (durationMillis != null) {
      // Zero fails, 1 passes.
      Validation.checkArgument("Duration is not valid", durationMillis > 0L);
    }

    this.price = price;
    // Price and genres are stored without checks, so genres may be empty.
    this.genres = genres;

    this.seriesName = seriesName;
    this.seriesUnitIndex = seriesUnitIndex;
    if (this.seriesUnitIndex != null) {
      Validation.checkArgument("Series Unit Index is not valid", this.seriesUnitIndex > 0);
    }
  }

  /**
   * Returns a list of authors of audiobook.
   */
  @NonNull
  public List<String> getAuthors() {
    return authors;
  }

  /**
   * Untruncated description that should not exceed 200 characters.
   */
  @NonNull
  public Optional<String> getDescription() {
    // An empty string is reported as absent, the same as null, in line with the constructor, which
    // skips the length check for both.
    if (!TextUtils.isEmpty(description)) {
      return Optional.of(description);
    }
    return Optional.absent();
  }

  /**
   * Some indication of how long the audiobook is in milliseconds. Must be reported as a positive
   * number.
   */
  @NonNull
  public Optional<Long> getDurationMillis() {
    return Optional.fromNullable(durationMillis);
  }

  /**
   * Includes all the genres associated with the audiobook.
   */
  @NonNull
  public List<String> getGenres() {
    return genres;
  }

  /**
   * Returns a list of narrators audiobook.
   */
  @NonNull
  public List<String> getNarrators() {
    return narrators;
  }

  /**
   * Price of the audiobook.
   */
  @NonNull
  public Optional<Price> getPrice() {
    return Optional.fromNullable(price);
  }

  /**
   * The publication date in epoch milliseconds.
   */
  @NonNull
  public Optional<Long> getPublishDateEpochMillis() {
    return Optional.fromNullable(publishDateEpochMillis);
  }

  /**
   * If the Audiobook is part of a series. Name of this book series.
   */
  @NonNull
  public Optional<String> getSeriesName() {
    // As with the description, an empty series name counts as absent.
    if (!TextUtils.isEmpty(seriesName)) {
      return Optional.of(seriesName);
    }
    return Optional.absent();
  }

  /**
   * If the Audiobook is part of a series. Number position of this book in a series. Has to be
   * positive.
   */
  @NonNull
  public Optional<Integer> getSeriesUnitIndex() {
    return Optional.fromNullable(seriesUnitIndex);
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // The returned position is needed by finishObjectHeader to close the object, so every field
    // write must sit between the two calls.
    int headerPos = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, 2, getPosterImages(), false);
    SafeParcelWriter.writeString(dest, 3, getName(), false);
    // Nullable values are written from the raw fields rather than the Optional getters, so a null
    // stays null and an empty description or series name is written as stored.
    SafeParcelWriter.writeLongObject(dest, 4, lastEngagementTimeMillis, false);
    SafeParcelWriter.writeParcelable(dest, 5, getActionLinkUri(), flags, false);
    // Written as a plain int, so the unset value Integer.MIN_VALUE is written unchanged.
    SafeParcelWriter.writeInt(dest, 6, progressPercentComplete);
    SafeParcelWriter.writeStringList(dest, 7, getAuthors(), false);
    SafeParcelWriter.writeStringList(dest, 8, getNarrators(), false);
    SafeParcelWriter.writeLongObject(dest, 9, publishDateEpochMillis, false);
    SafeParcelWriter.writeString(dest, 10, description, false);
    SafeParcelWriter.writeLongObject(dest, 11, durationMillis, false);
    SafeParcelWriter.writeParcelable(dest, 12, price, flags, false);
    SafeParcelWriter.writeStringList(dest, 13, getGenres(), false);
    SafeParcelWriter.writeString(dest, 14, seriesName, false);
    SafeParcelWriter.writeIntegerObject(dest, 15, seriesUnitIndex, false);
    SafeParcelWriter.writeParcelable(dest, 16, rating, flags, false);
    SafeParcelWriter.writeInt(dest, 17, getAvailability());
    SafeParcelWriter.writeBoolean(dest, 18, isDownloadedOnDevice());
    SafeParcelWriter.writeTypedList(dest, 19, getDisplayTimeWindows(), false);
    // The raw type is written, including 0 or negatives that getContinueBookType reports as
    // absent.
    SafeParcelWriter.writeInt(dest, 20, continueBookType);
    SafeParcelWriter.writeString(dest, 1000, getEntityIdInternal(), false);
    SafeParcelWriter.finishObjectHeader(dest, headerPos);
  }
}
