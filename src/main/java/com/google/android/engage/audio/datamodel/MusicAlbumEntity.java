/*
 * Describes a music album that must have an info page URI and at least one artist, plus optional
 * playback URI, song count, dates, duration and flags. The constructor passes the shared fields
 * and the resume progress to ResumableAudioEntity, then checks the info page and the artist list.
 * Getters wrap nullable values in Optional, and getMusicAlbumType also treats non-positive values
 * as absent. writeToParcel writes each field under its constructor Param id, so
 * MusicAlbumEntityCreator can rebuild an equal object.
 */
package com.google.android.engage.audio.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

import validation.Validation;

/** A music album entity. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "MusicAlbumEntityCreator")
public class MusicAlbumEntity extends ResumableAudioEntity {
  /**
   * Declared ahead of id 7; declaration order does not matter, because the ids alone set each
   * value's slot in the parcel.
   */
  @Nullable @SafeParcelable.Field(id = 8, getter = "getPlayBackUriInternal")
  private final Uri playBackUri;

  /**
   * Required for albums; the constructor rejects null, so getInfoPageUri returns it unwrapped.
   */
  @SafeParcelable.Field(id = 7, getter = "getInfoPageUri")
  private final Uri infoPageUri;

  @Nullable @SafeParcelable.Field(id = 10, getter = "getSongsCountInternal")
  private final Integer songsCount;

  /**
   * Must hold at least one artist; genres and music labels have no such rule and may be empty.
   */
  @SafeParcelable.Field(id = 9, getter = "getArtists")
  private final List artists;

  @SafeParcelable.Field(id = 11, getter = "getGenres")
  private final List genres;

  @SafeParcelable.Field(id = 12, getter = "getMusicLabels")
  private final List musicLabels;

  /**
   * Nullable; the getter reports any non-null value as present.
   */
  @Nullable @SafeParcelable.Field(id = 13, getter = "getReleaseDateEpochMillisInternal")
  private final Long releaseDateEpochMillis;

  /**
   * A value of 0 is still reported as present here, unlike the track entity, whose duration getter
   * drops 0 and negatives.
   */
  @Nullable @SafeParcelable.Field(id = 14, getter = "getDurationMillisInternal")
  private final Long durationMillis;

  @SafeParcelable.Field(id = 15, getter = "isDownloadedOnDevice")
  private final boolean downloadedOnDevice;

  /**
   * Kept as a raw int; getMusicAlbumType reports only values above zero.
   */
  @SafeParcelable.Field(id = 16, getter = "getMusicAlbumTypeInternal")
  private final int musicAlbumType;

  @SafeParcelable.Field(id = 17, getter = "isExplicitContent")
  private final boolean explicitContent;

  @SafeParcelable.Constructor
  public MusicAlbumEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @NonNull @SafeParcelable.Param(id = 2) List posterImages,
      @NonNull @SafeParcelable.Param(id = 3) String name,
      @Nullable @SafeParcelable.Param(id = 4) Long lastEngagementTimeMillis,
      @Nullable @SafeParcelable.Param(id = 5) String description,
      @Nullable @SafeParcelable.Param(id = 6) Integer progressPercentComplete,
      @NonNull @SafeParcelable.Param(id = 7) Uri infoPageUri,
      @Nullable @SafeParcelable.Param(id = 8) Uri playBackUri,
      @NonNull @SafeParcelable.Param(id = 9) List artists,
      @Nullable @SafeParcelable.Param(id = 10) Integer songsCount,
      @NonNull @SafeParcelable.Param(id = 11) List genres,
      @NonNull @SafeParcelable.Param(id = 12) List musicLabels,
      @Nullable @SafeParcelable.Param(id = 13) Long releaseDateEpochMillis,
      @Nullable @SafeParcelable.Param(id = 14) Long durationMillis,
      @SafeParcelable.Param(id = 15) boolean downloadedOnDevice,
      @SafeParcelable.Param(id = 16) int musicAlbumType,
      @SafeParcelable.Param(id = 17) boolean explicitContent,
      @Nullable @SafeParcelable.Param(id = 1000) String entityId) {
    // The superclass takes the resume progress as well as the base fields, and the description
    // length check runs before any album-specific check.
    super(
        entityType,
        posterImages,
        name,
        lastEngagementTimeMillis,
        description,
        progressPercentComplete,
        entityId);
    // This is the first album check, so a null info page fails before the artist list is examined.
    Validation.checkArgument("InfoPage Uri cannot be empty", infoPageUri != null);
    this.infoPageUri = infoPageUri;
    this.playBackUri = playBackUri;
    this.songsCount = songsCount;
    this.artists = artists;
    // An empty list fails the check. A null list fails earlier, with a NullPointerException from
    // isEmpty(), before the check message can apply.
    Validation.checkArgument("Artist list cannot be empty", !artists.isEmpty());
    this.genres = genres;
    this.musicLabels = musicLabels;
    this.releaseDateEpochMillis = releaseDateEpochMillis;
    this.durationMillis = durationMillis;
    this.downloadedOnDevice = downloadedOnDevice;
    this.musicAlbumType = musicAlbumType;
    this.explicitContent = explicitContent;
  }

  /** Returns the list of artists of this album. */
  @NonNull
  public List<String> getArtists() {
    return this.artists;
  }

  /** Returns the duration of the album in milliseconds if available. */
  @NonNull
  public Optional<Long> getDurationMillis() {
    return Optional.fromNullable(this.durationMillis);
  }

  /** Returns the list of genre ids of this album. */
  @NonNull
  public List<String> getGenres() {
    return this.genres;
  }

  /** Returns the {@link Uri} of the page with additional information about this album. */
  @NonNull
  public Uri getInfoPageUri() {
    return this.infoPageUri;
  }

  /** Returns the album type if it is set to a positive value. */
  @NonNull
  public Optional<Integer> getMusicAlbumType() {
    // For example, 0 or -1 gives absent, and 2 gives Optional.of(2).
    return this.musicAlbumType > 0 ? Optional.of(this.musicAlbumType) : Optional.absent();
  }

  /** Returns the list of labels associated with this album. */
  @NonNull
  public List<String> getMusicLabels() {
    return this.musicLabels;
  }

  /** Returns the {@link Uri} for the album if available. */
  @NonNull
  public Optional<Uri> getPlayBackUri() {
    return Optional.fromNullable(this.playBackUri);
  }

  /** Returns the epoch time of the album in milliseconds if available. */
  @NonNull
  public Optional<Long> getReleaseDateEpochMillis() {
    return Optional.fromNullable(this.releaseDateEpochMillis);
  }

  /** Returns the number of songs in this album if available. */
  @NonNull
  public Optional<Integer> getSongsCount() {
    return Optional.fromNullable(this.songsCount);
  }

  /** Returns if this music album is available to be listened to offline. */
  public boolean isDownloadedOnDevice() {
    return this.downloadedOnDevice;
  }

  /** Returns if this album contains explicit content or not. */
  public boolean isExplicitContent() {
    return this.explicitContent;
  }

  /**
   * Parcelable requires this public static field; its type is the creator named in the class
   * annotation.
   */
  @NonNull
  public static final Parcelable.Creator<MusicAlbumEntity> CREATOR = new MusicAlbumEntityCreator();

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerPosition;
    // The returned position lets finishObjectHeader fill in the total length of what is written
    // after it.
    headerPosition = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, 2, getPosterImages(), false);
    SafeParcelWriter.writeString(dest, 3, getName(), false);
    SafeParcelWriter.writeLongObject(dest, 4, lastEngagementTimeMillis, false);
    SafeParcelWriter.writeString(dest, 5, description, false);
    // The resume progress is written as a nullable Integer, so an unset value is still null after
    // unparcelling.
    SafeParcelWriter.writeIntegerObject(dest, 6, progressPercentComplete, false);
    // Ids go out in ascending order, 7 before 8, although the fields are declared with 8 first.
    SafeParcelWriter.writeParcelable(dest, 7, getInfoPageUri(), flags, false);
    SafeParcelWriter.writeParcelable(dest, 8, playBackUri, flags, false);
    SafeParcelWriter.writeStringList(dest, 9, getArtists(), false);
    SafeParcelWriter.writeIntegerObject(dest, 10, songsCount, false);
    SafeParcelWriter.writeStringList(dest, 11, getGenres(), false);
    SafeParcelWriter.writeStringList(dest, 12, getMusicLabels(), false);
    SafeParcelWriter.writeLongObject(dest, 13, releaseDateEpochMillis, false);
    SafeParcelWriter.writeLongObject(dest, 14, durationMillis, false);
    SafeParcelWriter.writeBoolean(dest, 15, isDownloadedOnDevice());
    // Written raw, so a 0 or negative type survives the round trip, and the copy's
    // getMusicAlbumType again reports absent.
    SafeParcelWriter.writeInt(dest, 16, musicAlbumType);
    SafeParcelWriter.writeBoolean(dest, 17, isExplicitContent());
    // Id 1000 pairs with the entityId constructor parameter, as in the other entities.
    SafeParcelWriter.writeString(dest, 1000, getEntityIdInternal(), false);
    SafeParcelWriter.finishObjectHeader(dest, headerPosition);
  }
}
