/*
 * Describes a music artist with a required info page URI and an optional playback URI on top of
 * the base audio fields. The constructor passes the shared fields to AudioEntity, which checks the
 * description, and then checks the info page URI. writeToParcel writes each field under the id of
 * its matching constructor parameter, so MusicArtistEntityCreator can rebuild the object from the
 * parcel.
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

/** A music artist entity. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "MusicArtistEntityCreator")
public class MusicArtistEntity extends AudioEntity {

  /**
   * Required; the constructor rejects null, so getInfoPageUri returns it without an Optional.
   */
  @SafeParcelable.Field(id = 6, getter = "getInfoPageUri")
  private final Uri infoPageUri;

  /**
   * Not checked; getPlayBackUri wraps it in Optional, giving absent when null.
   */
  @Nullable
  @SafeParcelable.Field(id = 7, getter = "getPlayBackUriInternal")
  private final Uri playBackUri;

  @SafeParcelable.Constructor
  public MusicArtistEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @NonNull @SafeParcelable.Param(id = 2) List posterImages,
      @NonNull @SafeParcelable.Param(id = 3) String name,
      @Nullable @SafeParcelable.Param(id = 4) Long lastEngagementTimeMillis,
      @Nullable @SafeParcelable.Param(id = 5) String description,
      @NonNull @SafeParcelable.Param(id = 6) Uri infoPageUri,
      @Nullable @SafeParcelable.Param(id = 7) Uri playBackUri,
      @Nullable @SafeParcelable.Param(id = 1000) String entityId) {
    super(entityType, posterImages, name, lastEngagementTimeMillis, description, entityId);
    // Runs after the superclass description check, so an over-long description fails first.
    Validation.checkArgument("InfoPage Uri cannot be empty", infoPageUri != null);
    this.infoPageUri = infoPageUri;
    this.playBackUri = playBackUri;
  }

  /** Returns the {@link Uri} of the page with additional information, e.g. an artist detail page. */
  @NonNull
  public Uri getInfoPageUri() {
    return this.infoPageUri;
  }

  /** Returns the playback URI */
  @NonNull
  public Optional<Uri> getPlayBackUri() {
    return Optional.fromNullable(this.playBackUri);
  }

  /**
   * Parcelable requires this public static field; its type is the creator named in the class
   * annotation.
   */
  @NonNull
  public static final Parcelable.Creator<MusicArtistEntity> CREATOR = new MusicArtistEntityCreator();

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerPosition;
    // The returned position lets finishObjectHeader back-fill the length of the fields written in
    // between.
    headerPosition = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, 2, getPosterImages(), false);
    SafeParcelWriter.writeString(dest, 3, getName(), false);
    SafeParcelWriter.writeLongObject(dest, 4, lastEngagementTimeMillis, false);
    SafeParcelWriter.writeString(dest, 5, description, false);
    SafeParcelWriter.writeParcelable(dest, 6, getInfoPageUri(), flags, false);
    // Written from the raw field, so a missing playback URI stays null after unparcelling instead
    // of being unwrapped from an Optional.
    SafeParcelWriter.writeParcelable(dest, 7, playBackUri, flags, false);
    SafeParcelWriter.writeString(dest, 1000, getEntityIdInternal(), false);
    SafeParcelWriter.finishObjectHeader(dest, headerPosition);
  }
}
