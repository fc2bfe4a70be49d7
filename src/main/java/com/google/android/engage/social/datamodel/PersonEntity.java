/*
 * Immutable person record sent between processes as a safe parcel. The annotated constructor
 * checks the required action link, profile and content categories, then stores every field.
 * writeToParcel writes each field under the same numeric id its @Field and @Param annotations use,
 * so the constructor can be fed back from a parcel. Nullable fields are exposed wrapped in
 * Optional, and the lists are returned exactly as stored.
 */
package com.google.android.engage.social.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.Address;
import com.google.android.engage.common.datamodel.Badge;
import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.Rating;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

import validation.Checks;

/**
 * PersonEntity represents a person, with an action link, a profile and
 * optional popularity, rating, location, description, badges, subtitles and
 * content categories.
 */
@SafeParcelable.Class(creator = "PersonEntityCreator")
@KeepForSdk
@KeepName
public class PersonEntity extends Entity {
  @Field(id = 3, getter = "getActionLinkUri")
  private final Uri actionLinkUri;

  @Field(id = 4, getter = "getProfile")
  private final Profile profile;

  @Nullable
  @Field(id = 5, getter = "getPopularityInternal")
  private final Popularity popularity;

  @Nullable
  @Field(id = 6, getter = "getRatingInternal")
  private final Rating rating;

  @Nullable
  @Field(id = 7, getter = "getLocationInternal")
  private final Address location;

  @Field(
      id = 8,
      getter = "getBadgeList",
      type = "java.util.List<com.google.android.engage.common.datamodel.Badge>")
  private final List<Badge> badgeList;

  @Nullable
  @Field(id = 9, getter = "getDescriptionInternal")
  private final String description;

  @Field(
      id = 10,
      getter = "getSubtitleList",
      type = "java.util.List<java.lang.String>")
  private final List<String> subtitleList;

  @Field(
      id = 11,
      getter = "getContentCategoryList",
      type = "java.util.List<java.lang.Integer>")
  private final List<Integer> contentCategoryList;

  /**
   * Android finds this public static CREATOR field by name to rebuild instances from a Parcel.
   */
  @NonNull
  public static final Parcelable.Creator<PersonEntity> CREATOR = new PersonEntityCreator();

  @Constructor
  public PersonEntity(
      @Param(id = 1) int entityType,
      @Param(id = 2) @NonNull List<Image> poster,
      @Param(id = 3) @NonNull Uri actionLinkUri,
      @Param(id = 4) @NonNull Profile profile,
      @Param(id = 5) @Nullable Popularity popularity,
      @Param(id = 6) @Nullable Rating rating,
      @Param(id = 7) @Nullable Address location,
      @Param(id = 8) @NonNull List<Badge> badgeList,
      @Param(id = 9) @Nullable String description,
      @Param(id = 10) @NonNull List<String> subtitleList,
      @Param(id = 11) @NonNull List<Integer> contentCategoryList,
      @Param(id = 1000) @Nullable String entityId) {
    // The base constructor receives type, posters and id and runs before any of this class's
    // checks.
    super(entityType, poster, entityId);

    // Only a null Uri is rejected here; any non-null Uri is accepted.
    Checks.checkArgument("Action link Uri cannot be empty", actionLinkUri != null);
    this.actionLinkUri = actionLinkUri;

    Checks.checkArgument("Profile cannot be empty", profile != null);
    this.profile = profile;
    this.popularity = popularity;
    this.rating = rating;
    this.location = location;
    // The lists are kept as passed without a copy, so later changes made by the caller show
    // through the getters.
    this.badgeList = badgeList;
    this.description = description;
    this.subtitleList = subtitleList;
    // Each category must pass ContentCategoryChecks.isValid; an empty list passes because allMatch
    // returns true on an empty stream, and a null list throws NullPointerException at stream()
    // before this check runs.
    Checks.checkArgument(
        "One or more invalid eligible content category values in the"
            + " list. Allowed values are TYPE_SPORTS, TYPE_HOME_AND_AUTO,"
            + " TYPE_HEALTH_AND_FITNESS and TYPE_DATING",
        contentCategoryList.stream()
            .allMatch(ContentCategoryChecks.isValid));
    this.contentCategoryList = contentCategoryList;
  }

  /**
   * Writes this entity's fields to the parcel.
   */
  @Override
  public final void writeToParcel(@NonNull Parcel parcel, int flags) {
    // start records the header position that finishObjectHeader needs to fill in the object's
    // size, so every field write must come between those two calls.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, getEntityType());
    SafeParcelWriter.writeTypedList(parcel, 2, getPosterImages(), false);
    SafeParcelWriter.writeParcelable(parcel, 3, getActionLinkUri(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 4, getProfile(), flags, false);
    // With writeNull set to false, a null popularity, rating or location is left out of the parcel
    // instead of being written as an explicit null.
    SafeParcelWriter.writeParcelable(parcel, 5, this.popularity, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 6, this.rating, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 7, this.location, flags, false);
    SafeParcelWriter.writeTypedList(parcel, 8, getBadgeList(), false);
    SafeParcelWriter.writeString(parcel, 9, this.description, false);
    SafeParcelWriter.writeStringList(parcel, 10, getSubtitleList(), false);
    SafeParcelWriter.writeIntegerList(parcel, 11, getContentCategoryList(), false);
    // Id 1000 matches the constructor's @Param(id = 1000) and sits well apart from the entity's
    // own field ids.
    SafeParcelWriter.writeString(parcel, 1000, getEntityIdInternal(), false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  /**
   * Because the body is empty, any poster list passes this hook, including an empty one.
   */
  @Override
  public void validatePosterImages(@NonNull List<Image> poster) {
    // Poster images are not validated for PersonEntity.
  }

  /** Returns the list of badges of this Entity. */
  @NonNull
  public List<Badge> getBadgeList() {
    return badgeList;
  }

  /** Returns the list of subtitles of this Entity. */
  @NonNull
  public List<String> getSubtitleList() {
    return subtitleList;
  }

  /** Returns the list of content categories of this Entity. */
  @NonNull
  public List<Integer> getContentCategoryList() {
    return contentCategoryList;
  }

  @NonNull
  public Uri getActionLinkUri() {
    return actionLinkUri;
  }

  @NonNull
  public Profile getProfile() {
    return profile;
  }

  /**
   * Location, popularity and rating become absent only when they are null, unlike description,
   * which also treats an empty string as absent.
   */
  @NonNull
  public Optional<Address> getLocation() {
    return Optional.fromNullable(location);
  }

  @NonNull
  public Optional<Popularity> getPopularity() {
    return Optional.fromNullable(popularity);
  }

  @NonNull
  public Optional<Rating> getRating() {
    return Optional.fromNullable(rating);
  }

  @NonNull
  public Optional<String> getDescription() {
    // TextUtils.isEmpty returns true for both null and "", so either gives absent; a description
    // of " " has length 1 and is returned as present.
    if (!TextUtils.isEmpty(description)) {
      return Optional.of(description);
    } else {
      return Optional.absent();
    }
  }
}
