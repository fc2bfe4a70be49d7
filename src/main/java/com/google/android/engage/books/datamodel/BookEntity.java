/*
 * Holds the state shared by book entries in the Continue category: the action link, reading
 * progress, rating, availability, download flag, display time windows and book type, on top of
 * ContinuationEntity. Progress is a primitive int in which Integer.MIN_VALUE, the Builder's
 * default, means unset; the constructor checks the range only for other values,
 * getProgressPercentComplete reports negatives as absent, and validateContinuationEntity then
 * requires it to be present. Subclasses such as AudiobookEntity pass these fields up through the
 * constructor and write them out again when parceled.
 */
package com.google.android.engage.books.datamodel;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.ContinuationEntity;
import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.Rating;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.List;

import validation.Validation;

/**
 * Abstract base class for book entities used by the Continue category.
 *
 */
@KeepForSdk
@KeepName
public abstract class BookEntity extends ContinuationEntity {

  @SafeParcelable.Field(getter = "getActionLinkUri", id = 5)
  @NonNull
  protected final Uri actionLinkUri;
  /**
   * Integer.MIN_VALUE marks unset; any other value is held to 0 through 100.
   */
  @SafeParcelable.Field(getter = "getProgressPercentCompleteInternal", id = 6)
  protected final int progressPercentComplete;
  @SafeParcelable.Field(getter = "getRatingInternal", id = 16)
  @Nullable
  protected final Rating rating;
  @SafeParcelable.Field(getter = "getAvailability", id = 17)
  protected final int availability;
  @SafeParcelable.Field(getter = "isDownloadedOnDevice", id = 18)
  protected final boolean downloadedOnDevice;
  @SafeParcelable.Field(getter = "getDisplayTimeWindows", id = 19)
  @NonNull
  protected final List<DisplayTimeWindow> displayTimeWindows;
  /**
   * Only values above 0 count as set; see getContinueBookType.
   */
  @SafeParcelable.Field(getter = "getContinueBookTypeInternal", id = 20)
  protected final int continueBookType;

  public BookEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) @NonNull List<Image> posterImages,
      @SafeParcelable.Param(id = 3) @NonNull String name,
      @SafeParcelable.Param(id = 4) @Nullable Long lastEngagementTimeMillis,
      @SafeParcelable.Param(id = 5) @NonNull Uri actionLinkUri,
      @SafeParcelable.Param(id = 6) int progressPercentComplete,
      @SafeParcelable.Param(id = 16) @Nullable Rating rating,
      @SafeParcelable.Param(id = 17) int availability,
      @SafeParcelable.Param(id = 18) boolean downloadedOnDevice,
      @SafeParcelable.Param(id = 19) @NonNull List<DisplayTimeWindow> displayTimeWindows,
      @SafeParcelable.Param(id = 20) int continueBookType,
      @SafeParcelable.Param(id = 1000) @Nullable String entityId) {
    super(entityType, posterImages, name, lastEngagementTimeMillis, entityId);

    // A null link fails here; the Builder leaves actionLinkUri null until a caller sets it.
    Validation.checkArgument("Action link Uri cannot be empty", actionLinkUri != null);
    this.actionLinkUri = actionLinkUri;
    this.progressPercentComplete = progressPercentComplete;

    // Only the unset sentinel skips the range check: Integer.MIN_VALUE passes untouched, -1 and
    // 101 fail, 0 and 100 pass.
    if (this.progressPercentComplete > Integer.MIN_VALUE) {
      Validation.checkArgument(
          "Progress percent should be >= 0 and <= 100",
          progressPercentComplete >= 0 && progressPercentComplete <= 100);
    }

    this.rating = rating;
    this.availability = availability;
    this.downloadedOnDevice = downloadedOnDevice;
    // Stored as passed, with no null check.
    this.displayTimeWindows = displayTimeWindows;
    this.continueBookType = continueBookType;
  }

  /**
   * Link that opens to the entity action for this entity.
   */
  @NonNull
  public Uri getActionLinkUri() {
    return actionLinkUri;
  }

  public int getAvailability() {
    return availability;
  }

  @Override
  public void validateContinuationEntity() {
    // Parent checks run first, then progress must be present; an entity built without setting
    // progress reaches here with Integer.MIN_VALUE and fails.
    super.validateContinuationEntity();

    Validation.checkState("Progress percent complete is not set", getProgressPercentComplete().isPresent());
  }

  /**
   * Optional field to specify book type for the Continue items.
   */
  @NonNull
  public Optional<Integer> getContinueBookType() {
    // 0 is treated as unset, so a book type must be positive to be reported.
    return continueBookType > 0
        ? Optional.of(continueBookType)
        : Optional.<Integer>absent();
  }

  @NonNull
  public List<DisplayTimeWindow> getDisplayTimeWindows() {
    return displayTimeWindows;
  }

  /**
   * Retrieves {@link Optional} with progress percent set. If not set, progress percent is absent.
   */
  @NonNull
  public Optional<Integer> getProgressPercentComplete() {
    // Any negative value, including the Integer.MIN_VALUE sentinel, is reported as absent.
    return progressPercentComplete >= 0
        ? Optional.of(progressPercentComplete)
        : Optional.<Integer>absent();
  }

  /**
   * An indication of overall rating this book entity.
   */
  @NonNull
  public Optional<Rating> getRating() {
    return Optional.fromNullable(rating);
  }

  public boolean isDownloadedOnDevice() {
    return downloadedOnDevice;
  }

  /**
   * Base builder for book entities.
   */
  @KeepForSdk
  public abstract static class Builder<T extends Builder> extends ContinuationEntity.Builder<T> {

    @NonNull
    public Uri actionLinkUri;
    /**
     * Defaults to the unset sentinel, so leaving progress unset yields an entity whose progress
     * reads as absent.
     */
    public int progressPercentComplete = Integer.MIN_VALUE;
    /**
     * The builder reference is final, but it keeps collecting windows until the list is built.
     */
    @NonNull
    public final ImmutableList.Builder<DisplayTimeWindow> displayTimeWindows = ImmutableList.builder();
  }
}
