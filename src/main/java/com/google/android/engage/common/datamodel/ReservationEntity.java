/*
 * Holds the shared data of a reservation-style entity: an action URI, a required title, an
 * optional description and a list of subtitles, on top of the type, poster images and id passed to
 * Entity. The constructor checks the URI and the title once, and the getters return the stored
 * values, turning a blank description into an absent Optional. The nested generic Builder collects
 * the same values and leaves build() to concrete subclasses.
 */
package com.google.android.engage.common.datamodel;

import static validation.Checks.checkArgument;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Represents a reservation entity. */
@KeepForSdk
@KeepName
public abstract class ReservationEntity extends Entity {

  /**
   * Each Field id matches the Param id of the same value in the constructor, which is how the
   * parcel reader routes values back; changing one id without the other mismatches them.
   */
  @SafeParcelable.Field(id = 3, getter = "getActionUri")
  @NonNull
  protected final Uri actionUri;

  @SafeParcelable.Field(id = 4, getter = "getTitle")
  @NonNull
  protected final String title;

  @SafeParcelable.Field(id = 5, getter = "getDescriptionInternal")
  @Nullable
  protected final String description;

  @SafeParcelable.Field(id = 6, getter = "getSubtitleList")
  @NonNull
  protected final List<String> subtitleList;

  /**
   * Ids 1, 2 and 1000 go to the superclass; ids 3 to 6 are checked and stored here.
   */
  @SafeParcelable.Constructor
  public ReservationEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) @NonNull List posterImages,
      @SafeParcelable.Param(id = 3) @NonNull Uri actionUri,
      @SafeParcelable.Param(id = 4) @NonNull String title,
      @SafeParcelable.Param(id = 5) @Nullable String description,
      @SafeParcelable.Param(id = 6) @NonNull List subtitleList,
      @SafeParcelable.Param(id = 1000) @Nullable String entityId) {
    super(entityType, posterImages, entityId);
    // Only null is rejected here; the URI's content is not inspected.
    checkArgument("Action Uri cannot be empty", actionUri != null);
    this.actionUri = actionUri;
    // TextUtils.isEmpty is true for both null and "", so the title needs at least one character.
    checkArgument("Title cannot be empty", !TextUtils.isEmpty(title));
    this.title = title;
    // Description and subtitle list are stored as given, with no check.
    this.description = description;
    this.subtitleList = subtitleList;
  }

  /**
   * Empty override, so poster images get no extra validation at this level.
   */
  @Override
  public void validatePosterImages(@NonNull List<Image> posterImages) {}

  /** Returns the action uri of the entity. */
  @NonNull
  public Uri getActionUri() {
    return actionUri;
  }

  /** Returns the description of the entity. */
  @NonNull
  public com.google.common.base.Optional<String> getDescription() {
    // Null and empty both map to absent: a description of "" yields Optional.absent(), while
    // "Table for two" yields Optional.of("Table for two").
    if (!TextUtils.isEmpty(description)) {
      return com.google.common.base.Optional.of(description);
    } else {
      return com.google.common.base.Optional.absent();
    }
  }

  /** Returns the subtitles of the entity. */
  @NonNull
  public List<String> getSubtitleList() {
    return subtitleList;
  }

  /** Returns the title of the entity. */
  @NonNull
  public String getTitle() {
    return title;
  }

  /** Builder for {@link ReservationEntity}. */
  @Keep
  public abstract static class Builder<T extends Builder> extends Entity.Builder<T> {

    @NonNull protected String title;
    @NonNull protected Uri actionUri;
    @Nullable protected String description;
    /**
     * Guava's ImmutableList.Builder rejects null elements, so addSubtitle(null), or addSubtitles
     * with a list holding null, fails when called; subtitles from repeated calls accumulate and
     * are never replaced.
     */
    @NonNull protected ImmutableList.Builder<String> subtitleListBuilder = ImmutableList.builder();

    /** Adds a subtitle string. */
    @NonNull
    public T addSubtitle(@NonNull String subtitle) {
      subtitleListBuilder.add(subtitle);

      // The unchecked cast to the self type T lets subclass builders keep chaining their own
      // setters after these calls.
      return (T) this;
    }

    /** Adds multiple subtitle strings. */
    @NonNull
    public T addSubtitles(@NonNull List<String> subtitles) {
      subtitleListBuilder.addAll(subtitles);

      return (T) this;
    }

    /** Sets the action uri of this entity. */
    @NonNull
    public T setActionUri(@NonNull Uri actionUri) {
      this.actionUri = actionUri;
      return (T) this;
    }

    /** Sets the description of this entity. */
    @NonNull
    public T setDescription(@NonNull String description) {
      this.description = description;
      return (T) this;
    }

    /** Sets the title of this entity. */
    @NonNull
    public T setTitle(@NonNull String title) {
      this.title = title;
      return (T) this;
    }

    /**
     * Each concrete subtype supplies build(), which is where the collected builder fields reach a
     * constructor.
     */
    @Override
    @NonNull
    public abstract ReservationEntity build();
  }
}
