/*
 * Holds an immutable music video entry, built from a Builder whose public fields the constructor
 * checks and copies. A video needs a playback Uri and a positive duration; info page Uri, view
 * count text, artists and content ratings are optional. writeToParcel appends these fields after
 * the ResumableAudioEntity fields, and CREATOR has to read them back in the same order.
 */
package com.google.android.play.engage.audio.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.NamedEntity;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import util.Preconditions;

/** Models a MusicVideoEntity. */
@KeepName
public class MusicVideoEntity extends ResumableAudioEntity {

    /**
     * Static Parcelable.Creator the framework finds by this field name; its reads must follow
     * writeToParcel's order.
     */
    @NonNull
    public static final Parcelable.Creator<MusicVideoEntity> CREATOR =
            new MusicVideoEntityCreator();

    private final Uri playBackUri;
    private final long durationMillis;
    private final Optional<String> viewCount;
    private final Optional<Uri> infoPageUri;
    private final ImmutableList<String> artists;
    private final ImmutableList<String> contentRatings;

    /**
     * Public, so direct construction and build() go through the same base-class and video checks.
     */
    public MusicVideoEntity(@NonNull Builder builder) {
        super(builder);

        Preconditions.checkArgument("PlayBack Uri cannot be empty", builder.playBackUri != null);
        this.playBackUri = builder.playBackUri;

        // durationMillis is a primitive long defaulting to 0, so an unset duration fails here; 1
        // is the smallest accepted value.
        Preconditions.checkArgument("Duration is not valid", builder.durationMillis > 0);
        this.durationMillis = builder.durationMillis;

        this.infoPageUri =
                builder.infoPageUri != null ? Optional.of(builder.infoPageUri) : Optional.absent();

        // The view count is free text with no number check; null and "" both become absent, so a
        // present value is never empty.
        this.viewCount =
                !TextUtils.isEmpty(builder.viewCount)
                        ? Optional.of(builder.viewCount)
                        : Optional.absent();
        // Artists and content ratings may be empty; the snapshot ignores later additions to the
        // builders.
        this.artists = builder.artistsBuilder.build();
        this.contentRatings = builder.contentRatingsBuilder.build();
    }

    @Override
    public int getEntityType() {
        return 17;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Get the Uri used to launch the music video. */
    @NonNull
    public Uri getPlayBackUri() {
        return playBackUri;
    }

    /** Get the duration of a music video. */
    public long getDurationMillis() {
        return durationMillis;
    }

    /** Get the optional Info page Uri of a music video. */
    @NonNull
    public Optional<Uri> getInfoPageUri() {
        return infoPageUri;
    }

    /** Get the optional view count of the video. */
    @NonNull
    public Optional<String> getViewCount() {
        return viewCount;
    }

    /** Get the optional artist name of the music video. */
    @NonNull
    public ImmutableList<String> getArtists() {
        return artists;
    }

    /** Get the optional content ratings of a music video. */
    @NonNull
    public ImmutableList<String> getContentRatings() {
        return contentRatings;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // After the base fields come the playback Uri and duration with no flags, then the info
        // page flag and Uri, view count flag and text, artists, and content ratings.
        super.writeToParcel(dest, flags);
        Uri.writeToParcel(dest, playBackUri);
        dest.writeLong(durationMillis);
        if (infoPageUri.isPresent()) {
            dest.writeInt(1);
            Uri.writeToParcel(dest, infoPageUri.get());
        } else {
            dest.writeInt(0);
        }

        if (viewCount.isPresent()) {
            dest.writeInt(1);
            dest.writeString(viewCount.get());
        } else {
            dest.writeInt(0);
        }

        // An empty list is a lone 0; otherwise its size comes before writeStringList output, so
        // one artist gives 1, 1, then the name.
        if (artists.isEmpty()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(artists.size());
            dest.writeStringList(artists);
        }
        if (contentRatings.isEmpty()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(contentRatings.size());
            dest.writeStringList(contentRatings);
        }
    }

    /** Builder for MusicVideo Entity. */
    public static final class Builder extends ResumableAudioEntity.Builder<Builder> {
        public Uri playBackUri;
        /**
         * Must be set to a positive value before build(), since the default 0 fails the duration
         * check.
         */
        public long durationMillis;
        public Uri infoPageUri;
        public String viewCount;
        public final ImmutableList.Builder<String>
                artistsBuilder = ImmutableList.builder();
        public final ImmutableList.Builder<String>
                contentRatingsBuilder = ImmutableList.builder();

        /**
         * The declared return type is NamedEntity, so callers cast to reach video getters; a
         * missing playback Uri or unset duration fails during this call.
         */
        @NonNull
        @Override
        public NamedEntity build() {
            return new MusicVideoEntity(this);
        }
    }
}
