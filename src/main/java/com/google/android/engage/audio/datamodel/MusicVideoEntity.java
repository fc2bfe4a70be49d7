/*
 * Holds the metadata of one music video as an immutable value and carries it across process
 * boundaries as a SafeParcelable. The constructor serves both app code and the generated creator,
 * which rebuilds an instance from parcel fields matched by the ids in the annotations.
 * writeToParcel emits those same ids, so each id must stay paired across field, constructor
 * parameter and write call. The shared entity values go to ResumableAudioEntity, and nullable
 * values kept here are exposed through Guava Optional getters.
 */
package com.google.android.engage.audio.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.Image;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

@KeepName
@SafeParcelable.Class(creator = "MusicVideoEntityCreator")
@KeepForSdk
public class MusicVideoEntity extends ResumableAudioEntity {

    /**
     * Android finds this static CREATOR field by name when it reads the entity back from a Parcel;
     * one instance serves every read.
     */
    @androidx.annotation.NonNull
    public static final Parcelable.Creator<MusicVideoEntity> CREATOR = new MusicVideoEntityCreator();

    /**
     * Declared as a raw List but assigned only from the List<String> constructor argument; the
     * reference is stored without copying, so changes to the caller's list show through
     * getArtists.
     */
    @SafeParcelable.Field(getter = "getArtists", id = 11)
    private final List artists;

    @SafeParcelable.Field(getter = "getContentRatings", id = 12)
    private final List contentRatings;

    /**
     * Null means no duration was given; getDurationMillis wraps it in an Optional, and
     * writeToParcel leaves id 8 out of the parcel when it is null.
     */
    @SafeParcelable.Field(getter = "getDurationMillisInternal", id = 8)
    @Nullable
    private final Long durationMillisInternal;

    @SafeParcelable.Field(getter = "isDownloadedOnDevice", id = 13)
    private final boolean downloadedOnDevice;

    @SafeParcelable.Field(getter = "isExplicitContent", id = 14)
    private final boolean explicitContent;

    @SafeParcelable.Field(getter = "getInfoPageUriInternal", id = 9)
    @Nullable
    private final Uri infoPageUriInternal;

    @SafeParcelable.Field(getter = "getPlayBackUri", id = 7)
    private final Uri playBackUri;

    /**
     * Kept as free text; getViewCount treats both null and the empty string as absent.
     */
    @SafeParcelable.Field(getter = "getViewCountInternal", id = 10)
    @Nullable
    private final String viewCountInternal;

    /**
     * Ids 1 to 6 and 1000 are handed to the superclass, and ids 7 to 14 are kept here. A new field
     * needs a matching Param, Field and write call that all share one unused id.
     */
    @SafeParcelable.Constructor
    public MusicVideoEntity(@SafeParcelable.Param(id = 1) int entityType, @SafeParcelable.Param(id = 2) @androidx.annotation.NonNull List<Image> posterImages, @SafeParcelable.Param(id = 3) @androidx.annotation.NonNull String name, @SafeParcelable.Param(id = 4) @Nullable Long lastEngagementTimeMillis, @SafeParcelable.Param(id = 5) @Nullable String description, @SafeParcelable.Param(id = 6) @Nullable Integer progressPercentComplete, @SafeParcelable.Param(id = 7) @androidx.annotation.NonNull Uri playBackUri, @SafeParcelable.Param(id = 8) @Nullable Long durationMillisInternal, @SafeParcelable.Param(id = 9) @Nullable Uri infoPageUriInternal, @SafeParcelable.Param(id = 10) @Nullable String viewCountInternal, @SafeParcelable.Param(id = 11) @androidx.annotation.NonNull List<String> artists, @SafeParcelable.Param(id = 12) @androidx.annotation.NonNull List<String> contentRatings, @SafeParcelable.Param(id = 13) boolean downloadedOnDevice, @SafeParcelable.Param(id = 14) boolean explicitContent, @SafeParcelable.Param(id = 1000) @Nullable String entityIdInternal) {
        super(entityType, posterImages, name, lastEngagementTimeMillis, description, progressPercentComplete, entityIdInternal);
        // Only the playback URI is checked here; the lists, duration, info page and view count are
        // stored as given.
        validation.ArgumentChecks.checkArgument("PlayBack Uri cannot be empty", playBackUri != null);
        this.playBackUri = playBackUri;
        this.durationMillisInternal = durationMillisInternal;
        this.infoPageUriInternal = infoPageUriInternal;
        this.viewCountInternal = viewCountInternal;
        this.artists = artists;
        this.contentRatings = contentRatings;
        this.downloadedOnDevice = downloadedOnDevice;
        this.explicitContent = explicitContent;
    }

    @androidx.annotation.NonNull
    public List<String> getArtists() {
        return artists;
    }

    @androidx.annotation.NonNull
    public List<String> getContentRatings() {
        return contentRatings;
    }

    @androidx.annotation.NonNull
    public com.google.common.base.Optional<Long> getDurationMillis() {
        // fromNullable turns a null duration into Optional.absent(), whereas Optional.of would not
        // accept null.
        return com.google.common.base.Optional.fromNullable(durationMillisInternal);
    }

    @androidx.annotation.NonNull
    public com.google.common.base.Optional<Uri> getInfoPageUri() {
        return com.google.common.base.Optional.fromNullable(infoPageUriInternal);
    }

    @androidx.annotation.NonNull
    public Uri getPlayBackUri() {
        return playBackUri;
    }

    @androidx.annotation.NonNull
    public com.google.common.base.Optional<String> getViewCount() {
        // Empty text counts as missing: null or "" give absent, and any non-empty string is
        // returned unchanged inside Optional.of.
        return !TextUtils.isEmpty(viewCountInternal) ? com.google.common.base.Optional.of(viewCountInternal) : com.google.common.base.Optional.absent();
    }

    public boolean isDownloadedOnDevice() {
        return downloadedOnDevice;
    }

    public boolean isExplicitContent() {
        return explicitContent;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@androidx.annotation.NonNull Parcel parcel, int flags) {
        // beginObjectHeader reserves a header and returns its position; finishObjectHeader later
        // fills in the object's length from that position, so every field write must sit between
        // the two calls.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, getEntityType());
        SafeParcelWriter.writeTypedList(parcel, 2, getPosterImages(), false);
        SafeParcelWriter.writeString(parcel, 3, getName(), false);
        // These inherited fields are read directly. The trailing false means a null value is left
        // out of the parcel instead of being written as a null marker, so the reader keeps its
        // default of null.
        SafeParcelWriter.writeLongObject(parcel, 4, lastEngagementTimeMillis, false);
        SafeParcelWriter.writeString(parcel, 5, description, false);
        SafeParcelWriter.writeIntegerObject(parcel, 6, progressPercentComplete, false);
        // The Uri is written as a nested Parcelable, with the caller's flags passed through.
        SafeParcelWriter.writeParcelable(parcel, 7, getPlayBackUri(), flags, false);
        SafeParcelWriter.writeLongObject(parcel, 8, durationMillisInternal, false);
        SafeParcelWriter.writeParcelable(parcel, 9, infoPageUriInternal, flags, false);
        SafeParcelWriter.writeString(parcel, 10, viewCountInternal, false);
        SafeParcelWriter.writeStringList(parcel, 11, getArtists(), false);
        SafeParcelWriter.writeStringList(parcel, 12, getContentRatings(), false);
        // Booleans have no null form, so ids 13 and 14 are written every time.
        SafeParcelWriter.writeBoolean(parcel, 13, isDownloadedOnDevice());
        SafeParcelWriter.writeBoolean(parcel, 14, isExplicitContent());
        // Id 1000 sits apart from the numbered run, so ids 15 through 999 remain free for new
        // fields.
        SafeParcelWriter.writeString(parcel, 1000, getEntityIdInternal(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
