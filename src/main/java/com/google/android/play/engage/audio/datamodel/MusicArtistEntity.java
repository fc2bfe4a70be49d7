/*
 * Holds an immutable music artist entry, built from a Builder whose public fields the private
 * constructor checks and copies. Only the info page Uri is required; playback Uri, genres, labels,
 * content ratings and the album, singles and subscriber counts are optional. Each count, when
 * given, must be positive, so a count of zero can only be expressed by leaving it unset.
 * writeToParcel appends these fields after the AudioEntity fields, in an order that CREATOR has to
 * follow when reading.
 */
package com.google.android.play.engage.audio.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.NamedEntity;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import util.Preconditions;

/** Models a MusicArtistEntity. */
@KeepName
public class MusicArtistEntity extends AudioEntity {

    /**
     * Static Parcelable.Creator that the framework finds by this field name; its reads must match
     * writeToParcel's order field by field.
     */
    @NonNull
    public static final Parcelable.Creator<MusicArtistEntity> CREATOR =
            new MusicArtistEntityCreator();

    private final Uri infoPageUri;
    private final Optional<Uri> playBackUri;
    private final ImmutableList<String> contentRatings;
    /**
     * Boxed Optional counts keep "unknown" apart from a real value; when present they are always
     * at least 1.
     */
    private final Optional<Integer> albumCount;
    private final Optional<Integer> singlesCount;
    private final Optional<Long> subscribersCount;
    private final ImmutableList<String> genres;
    private final ImmutableList<String> musicLabels;

    /**
     * Runs the AudioEntity checks through super first, so a too-long description fails before any
     * artist field is examined.
     */
    private MusicArtistEntity(Builder builder) {
        super(builder);

        // Without an info page Uri the entity cannot be built; null fails this precondition.
        Preconditions.checkArgument("InfoPage Uri cannot be empty", builder.infoPageUri != null);
        this.infoPageUri = builder.infoPageUri;

        this.playBackUri =
                builder.playBackUri != null ? Optional.of(builder.playBackUri) : Optional.absent();

        // These three lists have no size check and may stay empty; build() snapshots whatever was
        // added.
        this.genres = builder.genresBuilder.build();
        this.musicLabels = builder.musicLabelsBuilder.build();
        this.contentRatings = builder.contentRatingsBuilder.build();
        // Each optional count follows the same rule: null becomes absent, 12 is kept, and 0 or a
        // negative value fails the precondition.
        if (builder.albumCount != null) {
            Preconditions.checkArgument("Album count is not valid", builder.albumCount > 0);
            this.albumCount = Optional.of(builder.albumCount);
        } else {
            this.albumCount = Optional.absent();
        }

        if (builder.singlesCount != null) {
            Preconditions.checkArgument("Singles count is not valid", builder.singlesCount > 0);
            this.singlesCount = Optional.of(builder.singlesCount);
        } else {
            this.singlesCount = Optional.absent();
        }

        // Uses Long rather than Integer, so counts above Integer.MAX_VALUE are accepted here.
        if (builder.subscribersCount != null) {
            Preconditions.checkArgument("Subscribers count is not valid", builder.subscribersCount > 0);
            this.subscribersCount = Optional.of(builder.subscribersCount);
        } else {
            this.subscribersCount = Optional.absent();
        }
    }

    /**
     * Fixed type code for this class, distinct from the values the other entity classes here
     * return.
     */
    @Override
    public int getEntityType() {
        return 13;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Get the info page uri of the music artist. */
    @NonNull
    public Uri getInfoPageUri() {
        return infoPageUri;
    }

    /** Get the Uri used to launch the music artist entity. */
    @NonNull
    public Optional<Uri> getPlayBackUri() {
        return playBackUri;
    }

    /** Get the genres of a music artist. */
    @NonNull
    public ImmutableList<String> getGenres() {
        return genres;
    }

    /** Get the music labels of a music artist. */
    @NonNull
    public ImmutableList<String> getMusicLabels() {
        return musicLabels;
    }

    /** Get the content ratings of a music artist. */
    @NonNull
    public ImmutableList<String> getContentRatings() {
        return contentRatings;
    }

    /** Get the optional count of albums of the music artist. */
    @NonNull
    public Optional<Integer> getAlbumCount() {
        return albumCount;
    }

    /** Get the optional number of singles a music artist has released. */
    @NonNull
    public Optional<Integer> getSinglesCount() {
        return singlesCount;
    }

    /** Get the optional number of subscribers of a music artist. */
    @NonNull
    public Optional<Long> getSubscribersCount() {
        return subscribersCount;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // After the base fields come the info page Uri, playback flag and Uri, genres, labels and
        // content ratings, then the album, singles and subscriber counts.
        super.writeToParcel(dest, flags);
        Uri.writeToParcel(dest, infoPageUri);
        if (playBackUri.isPresent()) {
            dest.writeInt(1);
            Uri.writeToParcel(dest, playBackUri.get());
        } else {
            dest.writeInt(0);
        }
        // An empty list is a lone 0; otherwise its size comes before writeStringList output, which
        // adds its own count.
        if (genres.isEmpty()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(genres.size());
            dest.writeStringList(genres);
        }
        if (musicLabels.isEmpty()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(musicLabels.size());
            dest.writeStringList(musicLabels);
        }
        if (contentRatings.isEmpty()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(contentRatings.size());
            dest.writeStringList(contentRatings);
        }
        // Counts are a flag then a value: albumCount 5 writes 1 then 5, and absent writes just 0.
        if (!albumCount.isPresent()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(albumCount.get());
        }
        if (!singlesCount.isPresent()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(singlesCount.get());
        }
        if (!subscribersCount.isPresent()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Subscribers are written as a long to match the Long field; a reader must use
            // readLong here, not readInt.
            dest.writeLong(subscribersCount.get());
        }
    }

    /** Builder for MusicArtistEntity. */
    public static final class Builder extends AudioEntity.Builder<Builder> {
        public Uri infoPageUri;
        public Uri playBackUri;
        public final ImmutableList.Builder<String>
                genresBuilder = ImmutableList.builder();
        public final ImmutableList.Builder<String>
                musicLabelsBuilder = ImmutableList.builder();
        public final ImmutableList.Builder<String>
                contentRatingsBuilder = ImmutableList.builder();
        /**
         * Boxed so null can mean not set, which the constructor maps to absent.
         */
        public Integer albumCount;
        public Integer singlesCount;
        public Long subscribersCount;

        /**
         * The declared return type is NamedEntity, so callers cast to reach artist getters; a
         * non-positive count fails during this call.
         */
        @NonNull
        @Override
        public NamedEntity build() {
            return new MusicArtistEntity(this);
        }
    }
}
