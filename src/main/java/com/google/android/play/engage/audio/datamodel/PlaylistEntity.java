package com.google.android.play.engage.audio.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.NamedEntity;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import validation.Preconditions;

/**
 * A {@link PlaylistEntity} represents a playlist in the catalog of an app. It requires a playback
 * {@link Uri}, a positive song count and a positive duration; the info page {@link Uri}, artists
 * and content ratings are optional.
 */
@KeepName
public class PlaylistEntity extends ResumableAudioEntity {
  @NonNull public static final Parcelable.Creator<PlaylistEntity> CREATOR =
      new PlaylistEntityCreator();

  /** A builder to create an {@link PlaylistEntity}. */
  public static final class PlaylistBuilder
      extends ResumableAudioEntity.ResumableAudioBuilder<PlaylistBuilder> {

    public final ImmutableList.Builder<String> artistsBuilder = ImmutableList.builder();
    public final ImmutableList.Builder<String> contentRatingsBuilder = ImmutableList.builder();

    @Nullable public Uri playBackUri;
    @Nullable public Uri infoPageUri;

    public int songsCount;
    public long durationMillis;

    /**
     * Creates the {@link PlaylistEntity} object with the fields provided through the
     * builder.
     *
     * @return the {@link PlaylistEntity} object.
     */
    @Override
    @NonNull
    public final NamedEntity build() {
      return new PlaylistEntity(this);
    }
  }

  private final Uri playBackUri;
  private final Optional<Uri> infoPageUri;
  private final ImmutableList<String> artists;
  private final ImmutableList<String> contentRatings;
  private final int songsCount;
  private final long durationMillis;

  /**
   * Constructor that is called by the static Builder class.
   *
   * @param builder to construct the {@link NamedEntity}.
   */
  public PlaylistEntity(@NonNull PlaylistBuilder builder) {
    super(builder);
    // The playback Uri is required, while the info page Uri is optional below.
    Preconditions.checkArgument("PlayBack Uri cannot be empty", builder.playBackUri != null);
    playBackUri = builder.playBackUri;
    // Song count and duration default to 0 in the builder, so both must be set to positive values.
    // For example, a count of 0 or a duration of -1 is rejected.
    Preconditions.checkArgument("Song count is not valid", builder.songsCount > 0);
    songsCount = builder.songsCount;

    Preconditions.checkArgument("Duration is not valid", builder.durationMillis > 0);
    durationMillis = builder.durationMillis;

    infoPageUri = builder.infoPageUri != null ? Optional.of(builder.infoPageUri) : Optional.absent();

    // These lists are snapshots of the builders at this point, so strings added to a builder later
    // never reach this entity. If nothing was added, the lists are empty, never null.
    artists = builder.artistsBuilder.build();
    contentRatings = builder.contentRatingsBuilder.build();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** Returns the list of artists for the playlist. */
  @NonNull
  public ImmutableList<String> getArtists() {
    return artists;
  }

  /** Returns the list of content ratings for this playlist as strings. */
  @NonNull
  public ImmutableList<String> getContentRatings() {
    return contentRatings;
  }

  /** Returns the duration of the entity in milliseconds. */
  public long getDurationMillis() {
    return durationMillis;
  }

  /** Returns the {@link NamedEntity} type of a playlist. */
  @Override
  public int getEntityType() {
    return 16;
  }

  @NonNull
  public Optional<Uri> getInfoPageUri() {
    return infoPageUri;
  }

  /**
   * Returns the {@link Uri} that can be directly used to start a Playback session for the {@link
   * PlaylistEntity}.
   */
  @NonNull
  public Uri getPlayBackUri() {
    return playBackUri;
  }

  /** Returns the total number of songs in the entity. */
  public int getSongsCount() {
    return songsCount;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel parcel, int flags) {
    // Fields follow the superclass fields in a fixed order, and a reader must consume them in
    // exactly this order.
    super.writeToParcel(parcel, flags);
    Uri.writeToParcel(parcel, playBackUri);
    parcel.writeInt(songsCount);
    parcel.writeLong(durationMillis);

    if (infoPageUri.isPresent()) {
      parcel.writeInt(1);
      Uri.writeToParcel(parcel, infoPageUri.get());
    } else {
      parcel.writeInt(0);
    }

    // An empty list is written as a single 0 with no list after it. Otherwise its size comes
    // before the list.
    if (artists.isEmpty()) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(artists.size());
      parcel.writeStringList(artists);
    }

    if (contentRatings.isEmpty()) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(contentRatings.size());
      parcel.writeStringList(contentRatings);
    }
  }
}
