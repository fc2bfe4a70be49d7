/*
 * Abstract base for food entities that adds a required action link Uri, an optional title and an
 * optional rating on top of Entity. The constructor passes entity type, poster images and entity
 * id to Entity, then checks the link against null before storing the three fields. The getters
 * turn the nullable fields into Guava Optionals, so callers never receive null. The fields are
 * protected so that subclasses can write them directly into their parcels under ids 3 to 5.
 */
package com.google.android.engage.food.datamodel;

import static validation.ArgumentChecks.checkArgument;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.Rating;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

/** Data model class for Engage SDK food entities. */
@KeepForSdk
@KeepName
public abstract class FoodEntity extends Entity {
  @NonNull
  @SafeParcelable.Field(
      id = 3,
      getter = "getActionLinkUri")
  protected final Uri actionLinkUri;

  @Nullable
  @SafeParcelable.Field(
      id = 4,
      getter = "getTitleInternal")
  protected final String title;

  @Nullable
  @SafeParcelable.Field(
      id = 5,
      getter = "getRatingInternal")
  protected final Rating rating;

  @SafeParcelable.Constructor
  public FoodEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) @NonNull List posterImages,
      @SafeParcelable.Param(id = 3) @NonNull Uri actionLinkUri,
      @Nullable @SafeParcelable.Param(id = 4) String title,
      @Nullable @SafeParcelable.Param(id = 5) Rating rating,
      @Nullable @SafeParcelable.Param(id = 1000) String entityId) {
    super(entityType, posterImages, entityId);
    // This check runs after the Entity constructor, so any checks made there happen first; title
    // and rating are not checked and may be null.
    checkArgument("Action link Uri cannot be empty", actionLinkUri != null);
    this.actionLinkUri = actionLinkUri;
    this.title = title;
    this.rating = rating;
  }

  /**
   * The action link of current entity
   *
   * @return the action link in form of Uri
   */
  @NonNull
  public Uri getActionLinkUri() {
    return actionLinkUri;
  }

  /**
   * Rating for current Food entity
   *
   * @return an optional rating object
   */
  @NonNull
  public Optional<Rating> getRating() {
    // A null rating yields Optional.absent().
    return Optional.fromNullable(rating);
  }

  /**
   * Title for current entity
   *
   * @return an optional title
   */
  @NonNull
  public Optional<String> getTitle() {
    // TextUtils.isEmpty is true for both null and "", so an unset title and an empty one both come
    // back absent, while " " has length one and comes back present.
    if (!TextUtils.isEmpty(title)) {
      return Optional.of(title);
    }
    return Optional.absent();
  }
}
