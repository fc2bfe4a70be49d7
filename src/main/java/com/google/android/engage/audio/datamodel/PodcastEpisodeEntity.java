/*
 * Holds the metadata of one podcast episode as an immutable value and carries it across process
 * boundaries as a SafeParcelable. The constructor checks the playback URI, the series title, the
 * duration, the optional episode index and the publish date, then stores every value. The
 * generated creator rebuilds an instance by calling that constructor with fields read back by id,
 * so a parcelled entity goes through the same checks. writeToParcel writes the same ids in
 * ascending order between an object header's begin and finish calls. Getters turn nullable or
 * sentinel values into Guava Optional.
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
@SafeParcelable.Class(creator = "PodcastEpisodeEntityCreator")
@KeepForSdk
public class PodcastEpisodeEntity extends ResumableAudioEntity {

    /**
     * Android finds this static CREATOR field by name when it reads the entity back from a Parcel.
     */
    @androidx.annotation.NonNull
    public static final Parcelable.Creator<PodcastEpisodeEntity> CREATOR = new PodcastEpisodeEntityCreator();

    /**
     * Primitive and always positive once construction passes the check, so it is returned directly
     * rather than as an Optional.
     */
    @SafeParcelable.Field(getter = "getDurationMillis", id = 12)
    private final long durationMillis;

    @SafeParcelable.Field(getter = "isDownloadedOnDevice", id = 16)
    private final boolean downloadedOnDevice;

    @SafeParcelable.Field(getter = "isExplicitContent", id = 18)
    private final boolean explicitContent;

    /**
     * Null means no index was given; a non-null value is passed to the check only when it is above
     * zero.
     */
    @SafeParcelable.Field(getter = "getEpisodeIndexInternal", id = 13)
    @Nullable
    private final Integer episodeIndexInternal;

    /**
     * Raw List assigned from the List<String> constructor argument without copying, so later
     * changes to the caller's list show through getGenres.
     */
    @SafeParcelable.Field(getter = "getGenres", id = 15)
    private final List genres;

    @SafeParcelable.Field(getter = "getHosts", id = 14)
    private final List hosts;

    @SafeParcelable.Field(getter = "getInfoPageUriInternal", id = 9)
    @Nullable
    private final Uri infoPageUriInternal;

    /**
     * A plain int with no null form; getListenNextType treats zero and negative values as not set.
     */
    @SafeParcelable.Field(getter = "getListenNextTypeInternal", id = 7)
    protected final int listenNextType;

    @SafeParcelable.Field(getter = "getPlayBackUri", id = 8)
    private final Uri playBackUri;

    /**
     * Required text: the constructor passes a condition that the title is neither null nor empty.
     */
    @SafeParcelable.Field(getter = "getPodcastSeriesTitle", id = 10)
    private final String podcastSeriesTitle;

    @SafeParcelable.Field(getter = "getProductionNameInternal", id = 11)
    @Nullable
    private final String productionNameInternal;

    /**
     * Epoch milliseconds; the constructor passes a condition that it is above zero, so 0 cannot
     * stand for an unknown date.
     */
    @SafeParcelable.Field(getter = "getPublishDateEpochMillis", id = 17)
    private final long publishDateEpochMillis;

    @SafeParcelable.Field(getter = "isVideoPodcast", id = 19)
    private final boolean videoPodcast;

    /**
     * Ids 1 to 6 and 1000 are handed to the superclass, and ids 7 to 19 are kept here. Each new
     * field needs a Param, a Field and a write call that share one unused id.
     */
    @SafeParcelable.Constructor
    public PodcastEpisodeEntity(@SafeParcelable.Param(id = 1) int entityType, @SafeParcelable.Param(id = 2) @androidx.annotation.NonNull List<Image> posterImages, @SafeParcelable.Param(id = 3) @androidx.annotation.NonNull String name, @SafeParcelable.Param(id = 4) @Nullable Long lastEngagementTimeMillis, @SafeParcelable.Param(id = 5) @Nullable String description, @SafeParcelable.Param(id = 6) @Nullable Integer progressPercentComplete, @SafeParcelable.Param(id = 7) int listenNextType, @SafeParcelable.Param(id = 8) @androidx.annotation.NonNull Uri playBackUri, @SafeParcelable.Param(id = 9) @Nullable Uri infoPageUriInternal, @SafeParcelable.Param(id = 10) @androidx.annotation.NonNull String podcastSeriesTitle, @SafeParcelable.Param(id = 11) @Nullable String productionNameInternal, @SafeParcelable.Param(id = 12) long durationMillis, @SafeParcelable.Param(id = 13) @Nullable Integer episodeIndexInternal, @SafeParcelable.Param(id = 14) @androidx.annotation.NonNull List<String> hosts, @SafeParcelable.Param(id = 15) @androidx.annotation.NonNull List<String> genres, @SafeParcelable.Param(id = 16) boolean downloadedOnDevice, @SafeParcelable.Param(id = 17) long publishDateEpochMillis, @SafeParcelable.Param(id = 18) boolean explicitContent, @SafeParcelable.Param(id = 19) boolean videoPodcast, @SafeParcelable.Param(id = 1000) @Nullable String entityIdInternal) {
        super(entityType, posterImages, name, lastEngagementTimeMillis, description, progressPercentComplete, entityIdInternal);
        // Each check is made before its field is assigned, with the condition and message handed
        // to ArgumentChecks.
        validation.ArgumentChecks.checkArgument("PlayBack Uri cannot be empty", playBackUri != null);
        this.playBackUri = playBackUri;
        this.infoPageUriInternal = infoPageUriInternal;
        // TextUtils.isEmpty is true for both null and "", so either one fails this condition.
        validation.ArgumentChecks.checkArgument("Podcast series name cannot be empty.", !TextUtils.isEmpty(podcastSeriesTitle));
        this.podcastSeriesTitle = podcastSeriesTitle;
        this.productionNameInternal = productionNameInternal;
        // The condition is strictly greater than zero: a duration of 0 fails it, and so does a
        // negative duration.
        validation.ArgumentChecks.checkArgument("Duration is not valid", durationMillis > 0);
        this.durationMillis = durationMillis;
        // A null index skips the check entirely and stays absent; a value of 0 or below fails the
        // condition.
        if (episodeIndexInternal != null) {
            validation.ArgumentChecks.checkArgument("Episode index should be a positive value", episodeIndexInternal.intValue() > 0);
        }
        // listenNextType is stored without any range check; the sentinel meaning of values at or
        // below zero is applied only in the getter.
        this.listenNextType = listenNextType;
        this.episodeIndexInternal = episodeIndexInternal;
        this.hosts = hosts;
        this.genres = genres;
        this.downloadedOnDevice = downloadedOnDevice;
        // As with duration, the condition is strictly positive, so an unset date of 0 fails it.
        validation.ArgumentChecks.checkArgument("Publish Date must be set", publishDateEpochMillis > 0);
        this.publishDateEpochMillis = publishDateEpochMillis;
        this.explicitContent = explicitContent;
        this.videoPodcast = videoPodcast;
    }

    public long getDurationMillis() {
        return this.durationMillis;
    }

    @androidx.annotation.NonNull
    public com.google.common.base.Optional<Integer> getEpisodeIndex() {
        return com.google.common.base.Optional.fromNullable(episodeIndexInternal);
    }

    @androidx.annotation.NonNull
    public List<String> getGenres() {
        return genres;
    }

    @androidx.annotation.NonNull
    public List<String> getHosts() {
        return hosts;
    }

    @androidx.annotation.NonNull
    public com.google.common.base.Optional<Uri> getInfoPageUri() {
        return com.google.common.base.Optional.fromNullable(infoPageUriInternal);
    }

    @androidx.annotation.NonNull
    public com.google.common.base.Optional<Integer> getListenNextType() {
        // Zero and below map to absent: for example, 0 or -1 give Optional.absent(), while 2 gives
        // Optional.of(2).
        return listenNextType > 0 ? com.google.common.base.Optional.of(Integer.valueOf(listenNextType)) : com.google.common.base.Optional.absent();
    }

    @androidx.annotation.NonNull
    public Uri getPlayBackUri() {
        return playBackUri;
    }

    @androidx.annotation.NonNull
    public String getPodcastSeriesTitle() {
        return podcastSeriesTitle;
    }

    @androidx.annotation.NonNull
    public com.google.common.base.Optional<String> getProductionName() {
        // Empty text counts as missing: null or "" give absent, and any other string is returned
        // unchanged.
        return !TextUtils.isEmpty(productionNameInternal) ? com.google.common.base.Optional.of(productionNameInternal) : com.google.common.base.Optional.absent();
    }

    public long getPublishDateEpochMillis() {
        return publishDateEpochMillis;
    }

    public boolean isDownloadedOnDevice() {
        return downloadedOnDevice;
    }

    public boolean isExplicitContent() {
        return explicitContent;
    }

    public boolean isVideoPodcast() {
        return videoPodcast;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@androidx.annotation.NonNull Parcel parcel, int flags) {
        // The header position returned here is needed by finishObjectHeader, which writes the
        // object's total length once all fields are written.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, getEntityType());
        SafeParcelWriter.writeTypedList(parcel, 2, getPosterImages(), false);
        SafeParcelWriter.writeString(parcel, 3, getName(), false);
        // These inherited fields are read directly. The trailing false leaves a null value out of
        // the parcel, so the reader keeps its default of null.
        SafeParcelWriter.writeLongObject(parcel, 4, lastEngagementTimeMillis, false);
        SafeParcelWriter.writeString(parcel, 5, description, false);
        SafeParcelWriter.writeIntegerObject(parcel, 6, progressPercentComplete, false);
        // Written with writeInt, so a value of 0 still goes into the parcel and comes back as 0,
        // which getListenNextType reports as absent.
        SafeParcelWriter.writeInt(parcel, 7, listenNextType);
        SafeParcelWriter.writeParcelable(parcel, 8, getPlayBackUri(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, infoPageUriInternal, flags, false);
        SafeParcelWriter.writeString(parcel, 10, getPodcastSeriesTitle(), false);
        SafeParcelWriter.writeString(parcel, 11, productionNameInternal, false);
        // Primitive longs are always written; duration and publish date reach here only after
        // passing their positive checks.
        SafeParcelWriter.writeLong(parcel, 12, getDurationMillis());
        // A null episode index is left out, and it comes back as null on the reading side.
        SafeParcelWriter.writeIntegerObject(parcel, 13, episodeIndexInternal, false);
        SafeParcelWriter.writeStringList(parcel, 14, getHosts(), false);
        SafeParcelWriter.writeStringList(parcel, 15, getGenres(), false);
        SafeParcelWriter.writeBoolean(parcel, 16, isDownloadedOnDevice());
        SafeParcelWriter.writeLong(parcel, 17, getPublishDateEpochMillis());
        SafeParcelWriter.writeBoolean(parcel, 18, isExplicitContent());
        // The three booleans have no null form and are written every time.
        SafeParcelWriter.writeBoolean(parcel, 19, isVideoPodcast());
        SafeParcelWriter.writeString(parcel, 1000, getEntityIdInternal(), false);
        // Closes the header begun above; leaving this out would leave the object's length unset
        // for the reader.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
