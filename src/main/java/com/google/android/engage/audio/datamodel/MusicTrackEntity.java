/*
 * Describes a music track that must have a playback URI and at least one artist, with optional
 * duration, info page, album name and resume progress. The constructor passes the shared fields
 * and progress to ResumableAudioEntity, then checks the playback URI and the artist list. The
 * getters filter some raw values: an empty album name and a zero or negative duration both read as
 * absent. writeToParcel writes the raw fields under their Param ids, so MusicTrackEntityCreator
 * rebuilds the same raw values.
 */
package com.google.android.engage.audio.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

import validation.Validation;

/** A music track entity. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "MusicTrackEntityCreator")
public class MusicTrackEntity extends ResumableAudioEntity {

  /**
   * Required; the constructor rejects null, so getPlayBackUri returns it unwrapped.
   */
  @SafeParcelable.Field(id = 7, getter = "getPlayBackUri")
  private final Uri playBackUri;

  /**
   * Stored as given, including 0 or negatives; only the getter filters them.
   */
  @Nullable
  @SafeParcelable.Field(id = 8, getter = "getDurationMillisInternal")
  private final Long durationMillis;

  @Nullable
  @SafeParcelable.Field(id = 9, getter = "getInfoPageUriInternal")
  private final Uri infoPageUri;

  /**
   * Stored as given; getAlbum hides an empty string.
   */
  @Nullable
  @SafeParcelable.Field(id = 10, getter = "getAlbumInternal")
  private final String album;

  /**
   * Must contain at least one artist name.
   */
  @SafeParcelable.Field(id = 11, getter = "getArtists")
  private final List artists;

  @SafeParcelable.Field(id = 12, getter = "isDownloadedOnDevice")
  private final boolean downloadedOnDevice;

  @SafeParcelable.Field(id = 13, getter = "isExplicitContent")
  private final boolean explicitContent;

  @SafeParcelable.Constructor
  public MusicTrackEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @NonNull @SafeParcelable.Param(id = 2) List posterImages,
      @NonNull @SafeParcelable.Param(id = 3) String name,
      @Nullable @SafeParcelable.Param(id = 4) Long lastEngagementTimeMillis,
      @Nullable @SafeParcelable.Param(id = 5) String description,
      @Nullable @SafeParcelable.Param(id = 6) Integer progressPercentComplete,
      @NonNull @SafeParcelable.Param(id = 7) Uri playBackUri,
      @Nullable @SafeParcelable.Param(id = 8) Long durationMillis,
      @Nullable @SafeParcelable.Param(id = 9) Uri infoPageUri,
      @Nullable @SafeParcelable.Param(id = 10) String album,
      @NonNull @SafeParcelable.Param(id = 11) List artists,
      @SafeParcelable.Param(id = 12) boolean isDownloadedOnDevice,
      @SafeParcelable.Param(id = 13) boolean isExplicitContent,
      @Nullable @SafeParcelable.Param(id = 1000) String entityId) {
    // The description length check inside the superclass runs before the playback and artist
    // checks here.
    super(
        entityType,
        posterImages,
        name,
        lastEngagementTimeMillis,
        description,
        progressPercentComplete,
        entityId);
    // Comes before the artist check, so a null playback URI fails first, even if the artist list
    // is also empty.
    Validation.checkArgument("PlayBack Uri cannot be empty", playBackUri != null);
    this.playBackUri = playBackUri;
    // An empty list fails the check. A null list throws a NullPointerException from isEmpty()
    // instead.
    Validation.checkArgument("List of Artists cannot be empty", !artists.isEmpty());
    this.artists = artists;
    this.durationMillis = durationMillis;
    this.infoPageUri = infoPageUri;
    this.album = album;
    this.downloadedOnDevice = isDownloadedOnDevice;
    this.explicitContent = isExplicitContent;
  }

  /** Returns the name of the album this track belongs to */
  @NonNull
  public Optional<String> getAlbum() {
    // Null and "" both give absent; any other string, even a blank one like " ", is returned.
    return !TextUtils.isEmpty(this.album) ? Optional.of(this.album) : Optional.absent();
  }

  /** Returns the list of Artists of this track */
  @NonNull
  public List<String> getArtists() {
    return this.artists;
  }

  /** Returns the duration of the track in millis */
  @NonNull
  public Optional<Long> getDurationMillis() {
    // For example, null, 0L and -5L all give absent, while 180000L gives Optional.of(180000L).
    return (this.durationMillis != null && this.durationMillis > 0L)
        ? Optional.of(this.durationMillis) : Optional.absent();
  }

  /** Returns the URI of the page that contains additional information about this track */
  @NonNull
  public Optional<Uri> getInfoPageUri() {
    return Optional.fromNullable(this.infoPageUri);
  }

  /** Returns the Playback URI */
  @NonNull
  public Uri getPlayBackUri() {
    return this.playBackUri;
  }

  /** Returns if this music track is available to be listened to offline. */
  public boolean isDownloadedOnDevice() {
    return this.downloadedOnDevice;
  }

  /** Returns if this track contains explicit content or not. */
  public boolean isExplicitContent() {
    return this.explicitContent;
  }

  /**
   * Parcelable requires this public static field; its type is the creator named in the class
   * annotation.
   */
  @NonNull
  public static final Parcelable.Creator<MusicTrackEntity> CREATOR = new MusicTrackEntityCreator();

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerPosition;
    // The returned position lets finishObjectHeader fill in the length of everything written after
    // it.
    headerPosition = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, 2, getPosterImages(), false);
    SafeParcelWriter.writeString(dest, 3, getName(), false);
    SafeParcelWriter.writeLongObject(dest, 4, lastEngagementTimeMillis, false);
    SafeParcelWriter.writeString(dest, 5, description, false);
    SafeParcelWriter.writeIntegerObject(dest, 6, progressPercentComplete, false);
    SafeParcelWriter.writeParcelable(dest, 7, getPlayBackUri(), flags, false);
    // Written raw, so a stored 0 passes through the parcel, and the copy's getDurationMillis again
    // reports it as absent.
    SafeParcelWriter.writeLongObject(dest, 8, durationMillis, false);
    SafeParcelWriter.writeParcelable(dest, 9, infoPageUri, flags, false);
    // The raw album is written, so "" and null stay distinct in the copy, though both read as
    // absent through getAlbum.
    SafeParcelWriter.writeString(dest, 10, album, false);
    SafeParcelWriter.writeStringList(dest, 11, getArtists(), false);
    SafeParcelWriter.writeBoolean(dest, 12, isDownloadedOnDevice());
    SafeParcelWriter.writeBoolean(dest, 13, isExplicitContent());
    // Id 1000 must match the entityId Param so the creator passes it back to the right argument.
    SafeParcelWriter.writeString(dest, 1000, getEntityIdInternal(), false);
    SafeParcelWriter.finishObjectHeader(dest, headerPosition);
  }
}
