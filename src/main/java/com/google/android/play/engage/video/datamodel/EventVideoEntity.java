package com.google.android.play.engage.video.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.NamedEntity;
import com.google.common.base.Optional;

import checks.Preconditions;

/**
 * Encapsulates video information for a live event.
 *
 * <p>The following are the mandatory fields for an {@link EventVideoEntity}:
 * <ol>
 *   <li> {@code PlayBackUri}, the uri used to play back the event.
 *   <li> {@code EventName}, the name of the event.
 *   <li> {@code EventBroadcaster}, the name of the broadcaster.
 *   <li> {@code Duration}, that specifies the length of the event in milliseconds; must be
 *     positive.
 * </ol>
 *
 * <p>The event location is optional.
 */
@KeepName
public final class EventVideoEntity extends VideoEntity {

  @NonNull
  public static final Parcelable.Creator<EventVideoEntity> CREATOR =
      new EventVideoEntityCreator();

  private final Uri playBackUri;
  private final String eventName;
  private final Optional<String> eventLocation;
  private final String eventBroadcaster;
  private final long durationMillis;

  public EventVideoEntity(@NonNull EventVideoEntityBuilder eventVideoEntityBuilder,
      eventvideo.EventVideoEntityToken token) {
    // The superclass constructor runs first. Any failed check below throws, so no partly built
    // entity escapes.
    super(eventVideoEntityBuilder);

    Preconditions.checkArgument("Play back uri is not valid",
        (eventVideoEntityBuilder.playBackUri != null));
    this.playBackUri = eventVideoEntityBuilder.playBackUri;

    // isEmpty rejects both null and "".
    Preconditions.checkArgument("Event name is not valid",
        !TextUtils.isEmpty(eventVideoEntityBuilder.eventName));
    this.eventName = eventVideoEntityBuilder.eventName;

    // Unlike name and broadcaster, location is not checked for emptiness: null becomes absent, but
    // "" is kept as a present value.
    this.eventLocation = Optional.fromNullable(eventVideoEntityBuilder.eventLocation);

    Preconditions.checkArgument("Broadcaster is not valid",
        !TextUtils.isEmpty(eventVideoEntityBuilder.eventBroadcaster));
    this.eventBroadcaster = eventVideoEntityBuilder.eventBroadcaster;

    // Zero is rejected as well as negatives: 0 fails, 1 passes.
    Preconditions.checkArgument("Duration is not valid",
        eventVideoEntityBuilder.durationMillis > 0);
    this.durationMillis = eventVideoEntityBuilder.durationMillis;
  }

  public long getDurationMillis() {
    return durationMillis;
  }

  @Override
  public int getEntityType() {
    return 7;
  }

  @NonNull
  public String getEventBroadcaster() {
    return eventBroadcaster;
  }

  @NonNull
  public Optional<String> getEventLocation() {
    return eventLocation;
  }

  @NonNull
  public String getEventName() {
    return eventName;
  }

  @NonNull
  public Uri getPlayBackUri() {
    return playBackUri;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // Parcel layout: base fields, playback Uri, name, location flag (1 then the string, or just
    // 0), broadcaster, then duration as a long. A reader must follow this order.
    super.writeToParcel(dest, flags);
    Uri.writeToParcel(dest, playBackUri);
    dest.writeString(eventName);
    if (eventLocation.isPresent()) {
      dest.writeInt(1);
      dest.writeString(eventLocation.get());
    } else {
      dest.writeInt(0);
    }
    dest.writeString(eventBroadcaster);
    dest.writeLong(durationMillis);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** A builder for {@link EventVideoEntity}. */
  public static final class EventVideoEntityBuilder
      extends VideoEntity.Builder<EventVideoEntityBuilder> {
    /**
     * Unset fields keep their Java defaults of 0 and null, so build throws unless the Uri, name,
     * broadcaster and a positive duration are set. Location may stay null.
     */
    public long durationMillis;
    public String eventBroadcaster;
    public String eventLocation;
    public String eventName;
    public Uri playBackUri;

    @Override
    @NonNull
    public final NamedEntity build() {
      return new EventVideoEntity(this, null);
    }
  }
}
