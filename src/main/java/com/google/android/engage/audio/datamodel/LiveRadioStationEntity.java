/*
 * Describes a live radio station whose playback URI is required, and whose info page, frequency
 * id, show title and hosts travel with the base audio fields. The constructor hands the shared
 * fields to AudioEntity, then checks the playback URI. The getters wrap nullable fields in
 * Optional. writeToParcel writes every field under the same numeric id as its constructor
 * parameter, and LiveRadioStationEntityCreator uses those ids to rebuild the object.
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

/** A live radio station entity. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "LiveRadioStationEntityCreator")
public class LiveRadioStationEntity extends AudioEntity {

  /**
   * Required; the constructor rejects null, so getPlayBackUri returns it unwrapped.
   */
  @SafeParcelable.Field(id = 6, getter = "getPlayBackUri")
  private final Uri playBackUri;

  @Nullable
  @SafeParcelable.Field(id = 7, getter = "getInfoPageUriInternal")
  private final Uri infoPageUri;

  /**
   * Stored as passed, with no null or emptiness check. getHosts returns this same list instance.
   */
  @SafeParcelable.Field(id = 8, getter = "getHosts")
  private final List hosts;

  @Nullable
  @SafeParcelable.Field(id = 9, getter = "getRadioFrequencyIdInternal")
  private final String radioFrequencyId;

  @Nullable
  @SafeParcelable.Field(id = 10, getter = "getShowTitleInternal")
  private final String showTitle;

  @SafeParcelable.Constructor
  public LiveRadioStationEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) List posterImages,
      @SafeParcelable.Param(id = 3) String name,
      @Nullable @SafeParcelable.Param(id = 4) Long lastEngagementTimeMillis,
      @Nullable @SafeParcelable.Param(id = 5) String description,
      @SafeParcelable.Param(id = 6) Uri playBackUri,
      @Nullable @SafeParcelable.Param(id = 7) Uri infoPageUri,
      @SafeParcelable.Param(id = 8) List hosts,
      @Nullable @SafeParcelable.Param(id = 9) String radioFrequencyId,
      @Nullable @SafeParcelable.Param(id = 10) String showTitle,
      @Nullable @SafeParcelable.Param(id = 1000) String entityId) {
    // Runs first, so a description of 200 or more characters fails before the playback URI is
    // checked.
    super(entityType, posterImages, name, lastEngagementTimeMillis, description, entityId);
    this.hosts = hosts;

    // Checked after hosts is assigned; a null URI stops construction here.
    Validation.checkArgument("PlayBack Uri cannot be empty", playBackUri != null);
    this.playBackUri = playBackUri;
    this.infoPageUri = infoPageUri;
    this.showTitle = showTitle;
    this.radioFrequencyId = radioFrequencyId;
  }

  /** Get the list of hosts associated with this live radio broadcast */
  @NonNull
  public List<String> getHosts() {
    return hosts;
  }

  /** Get the {@link Uri} of the page that contains additional information about this station */
  @NonNull
  public Optional<Uri> getInfoPageUri() {
    return Optional.fromNullable(this.infoPageUri);
  }

  /** Returns URI of the live radio stream */
  @NonNull
  public Uri getPlayBackUri() {
    return playBackUri;
  }

  /** Returns the radio frequency id of the station if available */
  @NonNull
  public Optional<String> getRadioFrequencyId() {
    // Unlike getShowTitle, an empty string here yields Optional.of("") rather than absent.
    return Optional.fromNullable(this.radioFrequencyId);
  }

  /** Returns title of this show */
  @NonNull
  public Optional<String> getShowTitle() {
    // Null and empty titles both give absent, so "" set by a caller reads back as no title.
    return !TextUtils.isEmpty(this.showTitle) ? Optional.of(this.showTitle) : Optional.absent();
  }

  /**
   * Parcelable requires this public static field; its type is the creator named in the class
   * annotation.
   */
  @NonNull
  public static final Parcelable.Creator<LiveRadioStationEntity> CREATOR = new LiveRadioStationEntityCreator();

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerPosition;
    // The returned position marks where the header starts, so finishObjectHeader can fill in the
    // length written after it.
    headerPosition = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, 2, getPosterImages(), false);
    SafeParcelWriter.writeString(dest, 3, getName(), false);
    // Nullable fields are written from the raw fields rather than the Optional getters, so a
    // missing value goes out as null and comes back as null.
    SafeParcelWriter.writeLongObject(dest, 4, lastEngagementTimeMillis, false);
    SafeParcelWriter.writeString(dest, 5, description, false);
    SafeParcelWriter.writeParcelable(dest, 6, getPlayBackUri(), flags, false);
    SafeParcelWriter.writeParcelable(dest, 7, infoPageUri, flags, false);
    SafeParcelWriter.writeStringList(dest, 8, getHosts(), false);
    SafeParcelWriter.writeString(dest, 9, radioFrequencyId, false);
    SafeParcelWriter.writeString(dest, 10, showTitle, false);
    // The creator maps each id back to the constructor Param with the same id, so every id here
    // must match its Param; 1000 pairs with entityId.
    SafeParcelWriter.writeString(dest, 1000, getEntityIdInternal(), false);
    SafeParcelWriter.finishObjectHeader(dest, headerPosition);
  }
}
