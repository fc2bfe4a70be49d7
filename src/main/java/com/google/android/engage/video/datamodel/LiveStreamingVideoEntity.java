/*
 * Models a live-streamed video for video clusters by adding a playback Uri, a broadcaster, an
 * optional icon, a view count, start and end times, and per-platform playback URIs to VideoEntity.
 * The annotated constructor checks only the playback Uri and the broadcaster, then hands the
 * shared fields to VideoEntity. Nullable fields are stored as given and exposed through
 * Optional-returning getters. The Internal getters and writeToParcel use the raw values, so nulls
 * survive a round trip through a parcel. Each field is written under the same id as its
 * constructor @Param, so those ids must stay in sync.
 */
package com.google.android.engage.video.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.PlatformSpecificUri;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

import validation.Validation;

/**
 * Contains the video information used to populate video clusters. Contains information specific to
 * live streamed videos.
 */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "LiveStreamingVideoEntityCreator")
public final class LiveStreamingVideoEntity extends VideoEntity {

  @Field(getter = "getBroadcaster", id = 10)
  private final String broadcaster;

  @Field(getter = "getPlayBackUri", id = 7)
  private final Uri playBackUri;

  @Nullable
  @Field(getter = "getBroadcasterIconInternal", id = 22)
  private final Image broadcasterIcon;

  @Nullable
  @Field(getter = "getViewCountInternal", id = 11)
  private final String viewCountInternal;

  /**
   * This is a raw List that the constructor stores without a null check or a copy. writeToParcel
   * writes it as a typed list under id 23.
   */
  @Field(id = 23, getter = "getPlatformSpecificPlaybackUris")
  private final List platformSpecificPlaybackUris;

  /**
   * This is a boxed Long, so an unknown start time stays null. It is written with writeLongObject
   * rather than as a primitive.
   */
  @Nullable
  @Field(getter = "getStartTimeEpochMillisInternal", id = 8)
  private final Long startTimeEpochMillisInternal;

  @Nullable
  @Field(getter = "getEndTimeEpochMillisInternal", id = 9)
  private final Long endTimeEpochMillisInternal;

  @NonNull public static final Parcelable.Creator<LiveStreamingVideoEntity> CREATOR = new LiveStreamingVideoEntityCreator();

  /**
   * Only playBackUri and broadcaster are validated here. A null Uri, or a null or empty
   * broadcaster, fails Validation.checkArgument. The nullable fields and the URI list are stored
   * unchecked. The VideoEntity constructor runs first, so its handling of the shared fields comes
   * before these checks.
   */
  @Constructor
  public LiveStreamingVideoEntity(
      @Param(id = 1) int entityType,
      @Param(id = 2) List posterImages,
      @Param(id = 3) String name,
      @Nullable @Param(id = 4) Long lastEngagementTimeMillis,
      @Param(id = 5) int watchNextType,
      @Param(id = 6) long lastPlayBackPositionTimeMillis,
      @Param(id = 7) Uri playBackUri,
      @Nullable @Param(id = 8) Long startTimeEpochMillisInternal,
      @Nullable @Param(id = 9) Long endTimeEpochMillisInternal,
      @Param(id = 10) String broadcaster,
      @Nullable @Param(id = 11) String viewCountInternal,
      @Param(id = 21) List availabilityTimeWindow,
      @Nullable @Param(id = 22) Image broadcasterIcon,
      @Param(id = 23) List platformSpecificPlaybackUris,
      @Nullable @Param(id = 1000) String entityIdInternal) {
    super(
        entityType,
        posterImages,
        name,
        lastEngagementTimeMillis,
        watchNextType,
        lastPlayBackPositionTimeMillis,
        availabilityTimeWindow,
        entityIdInternal);
    Validation.checkArgument("Play back uri is not valid", playBackUri != null);
    this.playBackUri = playBackUri;

    this.startTimeEpochMillisInternal = startTimeEpochMillisInternal;
    this.endTimeEpochMillisInternal = endTimeEpochMillisInternal;

    Validation.checkArgument("Broadcaster is not valid", !TextUtils.isEmpty(broadcaster));
    this.broadcaster = broadcaster;

    this.viewCountInternal = viewCountInternal;
    this.broadcasterIcon = broadcasterIcon;
    this.platformSpecificPlaybackUris = platformSpecificPlaybackUris;
  }

  /** Returns the video broadcaster. */
  @NonNull
  public String getBroadcaster() {
    return broadcaster;
  }

  /** Returns the broadcaster's icon. */
  @NonNull
  public Optional<Image> getBroadcasterIcon() {
    return Optional.fromNullable(this.broadcasterIcon);
  }

  /** Returns the video playback end time in epoch millis. */
  @NonNull
  public Optional<Long> getEndTimeEpochMillis() {
    return Optional.fromNullable(this.endTimeEpochMillisInternal);
  }

  /** Returns the list of playback urls. */
  @NonNull
  public List<PlatformSpecificUri> getPlatformSpecificPlaybackUris() {
    return platformSpecificPlaybackUris;
  }

  /** Returns the video playback url. */
  @NonNull
  public Uri getPlayBackUri() {
    return playBackUri;
  }

  /** Returns the video playback start time in epoch millis. */
  @NonNull
  public Optional<Long> getStartTimeEpochMillis() {
    return Optional.fromNullable(this.startTimeEpochMillisInternal);
  }

  /** Returns the view count. */
  @NonNull
  public Optional<String> getViewCount() {
    // TextUtils.isEmpty treats null and empty alike, so an empty view count reads as absent here,
    // while getViewCountInternal still returns the empty string.
    if (!TextUtils.isEmpty(viewCountInternal)) {
      return Optional.of(viewCountInternal);
    }
    return Optional.absent();
  }

  /** Returns the view count internal. */
  @Nullable
  public String getViewCountInternal() {
    return this.viewCountInternal;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // beginObjectHeader reserves a header and returns its position. finishObjectHeader must
    // receive that position after every field is written so the object's length can be filled in.
    int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, 2, getPosterImages(), false);
    SafeParcelWriter.writeString(dest, 3, getName(), false);
    // The false argument means a null value is skipped rather than written as an explicit null.
    // Reading the parcel back therefore leaves the field at its default.
    SafeParcelWriter.writeLongObject(dest, 4, lastEngagementTimeMillis, false);
    // watchNextType and lastPlayBackPositionTimeMillis are primitives inherited from VideoEntity
    // and are read directly from its fields.
    SafeParcelWriter.writeInt(dest, 5, this.watchNextType);
    SafeParcelWriter.writeLong(dest, 6, this.lastPlayBackPositionTimeMillis);
    SafeParcelWriter.writeParcelable(dest, 7, getPlayBackUri(), flags, false);
    SafeParcelWriter.writeLongObject(dest, 8, startTimeEpochMillisInternal, false);
    SafeParcelWriter.writeLongObject(dest, 9, endTimeEpochMillisInternal, false);
    SafeParcelWriter.writeString(dest, 10, getBroadcaster(), false);
    SafeParcelWriter.writeString(dest, 11, getViewCountInternal(), false);
    SafeParcelWriter.writeTypedList(dest, 21, getAvailabilityTimeWindows(), false);
    // broadcasterIcon is written straight from the field, so a null icon is simply omitted under
    // id 22.
    SafeParcelWriter.writeParcelable(dest, 22, broadcasterIcon, flags, false);
    SafeParcelWriter.writeTypedList(dest, 23, getPlatformSpecificPlaybackUris(), false);
    SafeParcelWriter.writeString(dest, 1000, getEntityIdInternal(), false);
    SafeParcelWriter.finishObjectHeader(dest, headerPosition);
  }
}
