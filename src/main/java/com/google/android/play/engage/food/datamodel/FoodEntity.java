/*
 * Holds the fields shared by food entities: a required action link Uri plus an optional title and
 * rating. Subclass constructors pass their builder up here, where empty or null builder values
 * become Optional.absent(). writeToParcel writes these fields after Entity's, and the nested
 * Builder reads them back in the same order: Entity's fields, the Uri, then a presence flag and
 * value for the title and for the rating. A change to either side must be mirrored in the other.
 */
package com.google.android.play.engage.food.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.Entity;
import com.google.android.play.engage.common.datamodel.Rating;
import com.google.common.base.Optional;

import checks.Checks;

/** Base class for food entity. Do not instantiate directly. */
@KeepName
public abstract class FoodEntity extends Entity {

  private final Uri actionLinkUri;
  private final Optional<Rating> rating;
  private final Optional<String> title;

  public FoodEntity(@NonNull Builder builder) {
    super(builder);
    // Action link Uri is always required, so it can be assumed present.
    Checks.checkArgument(
        "Action link Uri cannot be empty",
        builder.actionLinkUri != null);
    actionLinkUri = builder.actionLinkUri;
    // An empty string is treated like null, so a title of "" ends up absent rather than present
    // but empty.
    title = TextUtils.isEmpty(builder.title) ? Optional.absent() : Optional.of(builder.title);
    rating = builder.rating != null ? Optional.of(builder.rating) : Optional.absent();
  }

  @NonNull
  public Uri getActionLinkUri() {
    return actionLinkUri;
  }

  @NonNull
  public Optional<Rating> getRating() {
    return rating;
  }

  @NonNull
  public Optional<String> getTitle() {
    return title;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written right after Entity's fields, the position at which readOwnFields reads the Uri back.
    Uri.writeToParcel(dest, actionLinkUri);

    if (!title.isPresent()) {
      // Each optional field is written as an int flag, 0 for absent and 1 for present, followed by
      // the value only when present.
      dest.writeInt(0);
    } else {
      dest.writeInt(1);
      dest.writeString(title.get());
    }

    if (!rating.isPresent()) {
      dest.writeInt(0);
    } else {
      dest.writeInt(1);
      dest.writeParcelable(rating.get(), flags);
    }
  }

  /** Builder for {@link FoodEntity}. */
  public abstract static class Builder<T extends Builder> extends Entity.Builder {

    public Uri actionLinkUri;
    public String title;
    public Rating rating;

    @NonNull
    public final void readOwnFields(@NonNull Parcel source) {
      // Entity's fields must be consumed first, or every later read here would start at the wrong
      // place in the parcel.
      super.readFromParcel(source);
      this.actionLinkUri = Uri.CREATOR.createFromParcel(source);

      // Any positive flag counts as present; a 0 flag means no value follows, matching the write
      // side.
      if (source.readInt() > 0) {
        String actionTitle = source.readString();
        // An empty or null string leaves title unset, and the constructor then turns that into an
        // absent Optional.
        if(!TextUtils.isEmpty(actionTitle)) {
          this.title = actionTitle;
        }
      }

      if (source.readInt() > 0) {
        Rating actionRating = source.readParcelable(Rating.class.getClassLoader());
        if (actionRating != null) {
          this.rating = actionRating;
        }
      }
    }

    @Override
    @NonNull
    public final Entity.Builder readFromParcel(@NonNull Parcel source) {
      // Returns this builder so the caller can keep using it, for example to call build.
      readOwnFields(source);
      return this;
    }
  }
}
