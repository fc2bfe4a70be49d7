/*
 * Holds the optional text description shared by the audio entities and checks its length when an
 * entity is built. Subclasses pass the description through their constructors and write it to the
 * parcel under field id 5. getDescription turns a null or empty value into an absent Optional.
 */
package com.google.android.engage.audio.datamodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.ContinuationEntity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

import validation.Validation;

/** The base class for all the audio entities. */
@KeepForSdk
@KeepName
public abstract class AudioEntity extends ContinuationEntity {
  @Nullable
  @SafeParcelable.Field(id = 5, getter = "getDescriptionInternal")
  protected final String description;

  @SafeParcelable.Constructor
  public AudioEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @NonNull @SafeParcelable.Param(id = 2) List posterImages,
      @NonNull @SafeParcelable.Param(id = 3) String name,
      @Nullable @SafeParcelable.Param(id = 4) Long lastEngagementTimeMillis,
      @Nullable @SafeParcelable.Param(id = 5) String description,
      @Nullable @SafeParcelable.Param(id = 1000) String entityId) {
    super(entityType, posterImages, name, lastEngagementTimeMillis, entityId);
    this.description = description;
    // Null and empty descriptions skip the length check and are stored as given.
    if (!TextUtils.isEmpty(description)) {
      // Length must be below 200: a 199-character description passes, while one of exactly 200
      // characters fails the check.
      Validation.checkArgument("Description should not exceed 200 characters", description.length() < 200);
    }
  }

  /** Get the user-facing description of this entity. */
  @NonNull
  public Optional<String> getDescription() {
    // Null and "" both map to absent, so callers never receive an empty description.
    return !TextUtils.isEmpty(this.description) ? Optional.of(this.description) : Optional.absent();
  }

  /**
   * Adds no checks of its own; the description check has already run in the constructor.
   */
  @Override
  public void validateContinuationEntity() {}
}
