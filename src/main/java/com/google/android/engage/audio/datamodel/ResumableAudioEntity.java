package com.google.android.engage.audio.datamodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.Image;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

import validation.Validation;

/**
 * Abstract base class representing data model for continuation audio entity
 *
 */
@KeepForSdk
@KeepName
public abstract class ResumableAudioEntity extends AudioEntity {

  /**
   * Field id 6 must match the constructor's param id 6 and the named getter, or the value is read
   * back into the wrong slot.
   */
  @SafeParcelable.Field(getter = "getProgressPercentCompleteInternal", id = 6)
  @Nullable
  protected final Integer progressPercentComplete;

  @SafeParcelable.Constructor
  public ResumableAudioEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) @NonNull List<Image> posterImages,
      @SafeParcelable.Param(id = 3) @NonNull String name,
      @SafeParcelable.Param(id = 4) @Nullable Long lastEngagementTimeMillis,
      @SafeParcelable.Param(id = 5) @Nullable String actionLink,
      @SafeParcelable.Param(id = 6) @Nullable Integer progressPercentComplete,
      @SafeParcelable.Param(id = 1000) @Nullable String entityId) {
    super(entityType, posterImages, name, lastEngagementTimeMillis, actionLink, entityId);
    this.progressPercentComplete = progressPercentComplete;

    // Null means not set and skips the check. A set value must lie from 0 to 100: 100 passes,
    // 101 and -1 throw.
    if (this.progressPercentComplete != null) {
      Validation.checkArgument(
          "Progress percent should be >= 0 and <= 100",
          progressPercentComplete >= 0 && progressPercentComplete <= 100);
    }
  }

  /**
   * Retrieves {@link Optional} with progress percent set. If not set, progress percent is absent.
   */
  @NonNull
  public Optional<Integer> getProgressPercentComplete() {
    // Absent exactly when the stored value is null.
    return Optional.fromNullable(progressPercentComplete);
  }

  /**
   * Adds no checks and does not call the superclass version, so validation for this type never
   * throws here.
   */
  @Override
  public void validateContinuationEntity() {
  }
}
