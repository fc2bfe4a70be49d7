/*
 * Holds an immutable music album entry, built from a Builder whose public fields and list builders
 * the private constructor checks and copies. An album needs an info page Uri, a positive song
 * count and at least one artist; playback Uri, release date, duration, genres, labels and content
 * ratings are optional. As a ResumableAudioEntity its parcel starts with the base-class fields,
 * then the album fields in writeToParcel's fixed order, which CREATOR must mirror when reading
 * back.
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

/** Models a MusicAlbumEntity. */
@KeepName
public class MusicAlbumEntity extends ResumableAudioEntity {

    @NonNull
    public static final Parcelable.Creator<MusicAlbumEntity> CREATOR =
            new MusicAlbumEntityCreator();

    private final Uri infoPageUri;
    /**
     * Optional fields hold absent when the builder left them null, while list fields are empty
     * ImmutableLists rather than absent.
     */
    private final Optional<Uri> playBackUri;
    private final Optional<Long> durationMillis;
    private final Optional<Long> releaseDateEpochMillis;
    private final ImmutableList<String> musicLabels;
    private final ImmutableList<String> contentRatings;
    private final int songsCount;
    private final ImmutableList<String> artists;
    private final ImmutableList<String> genres;

    /**
     * Runs the base-class checks through super before any album field is checked, so a base
     * failure is reported first.
     */
    private MusicAlbumEntity(Builder builder) {
        super(builder);

        Preconditions.checkArgument("InfoPage Uri cannot be empty", builder.infoPageUri != null);
        this.infoPageUri = builder.infoPageUri;

        this.playBackUri =
                builder.playBackUri != null ? Optional.of(builder.playBackUri) : Optional.absent();

        // songsCount is a primitive int that defaults to 0, so a builder that never sets it fails
        // here; 1 is the smallest accepted value.
        Preconditions.checkArgument("Songs count is not valid", builder.songsCount > 0);
        this.songsCount = builder.songsCount;

        // The list is built before the emptiness check, so at least one add to artistsBuilder is
        // required before build().
        this.artists = builder.artistsBuilder.build();
        Preconditions.checkArgument("Artist list cannot be empty", !this.artists.isEmpty());

        // Genres, labels and content ratings have no size check and may be empty.
        this.genres = builder.genresBuilder.build();

        this.musicLabels = builder.musicLabelsBuilder.build();

        this.contentRatings = builder.contentRatingsBuilder.build();

        // Any non-null release date is stored as given with no range check, so even 0 becomes a
        // present value.
        this.releaseDateEpochMillis =
                builder.releaseDateEpochMillis != null
                ? Optional.of(builder.releaseDateEpochMillis)
                : Optional.absent();

        // Duration is optional but must be positive when set: null becomes absent, 180000 is kept,
        // and 0 or a negative value fails the precondition.
        if (builder.durationMillis != null) {
            Preconditions.checkArgument("Duration is not valid", builder.durationMillis > 0);
            this.durationMillis = Optional.of(builder.durationMillis);
        } else {
            this.durationMillis = Optional.absent();
        }
    }

    @Override
    public int getEntityType() {
        return 12;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Get the info page uri of the music album. */
    @NonNull
    public Uri getInfoPageUri() {
        return infoPageUri;
    }

    /** Get the Uri used to launch the music album. */
    @NonNull
    public Optional<Uri> getPlayBackUri() {
        return playBackUri;
    }

    /** Get the number of songs present in the album. */
    public int getSongsCount() {
        return songsCount;
    }

    /** Get the multiple artists who created the music album. */
    @NonNull
    public ImmutableList<String> getArtists() {
        return artists;
    }

    /** Get the multiple genres of a music album. */
    @NonNull
    public ImmutableList<String> getGenres() {
        return genres;
    }

    /** Get the multiple music labels of a music album. */
    @NonNull
    public ImmutableList<String> getMusicLabels() {
        return musicLabels;
    }

    /** Get the content ratings of a music album. */
    @NonNull
    public ImmutableList<String> getContentRatings() {
        return contentRatings;
    }

    /** Get the release date of a music album. */
    @NonNull
    public Optional<Long> getReleaseDateEpochMillis() {
        return releaseDateEpochMillis;
    }

    /** Get the optional duration of a music album. */
    @NonNull
    public Optional<Long> getDurationMillis() {
        return durationMillis;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // After the base fields come the info page Uri, playback flag and Uri, artists, song
        // count, release date flag and value, duration flag and value, then genres, labels and
        // content ratings.
        super.writeToParcel(dest, flags);
        Uri.writeToParcel(dest, infoPageUri);
        if (playBackUri.isPresent()) {
            dest.writeInt(1);
            Uri.writeToParcel(dest, playBackUri.get());
        } else {
            dest.writeInt(0);
        }
        // Each list uses one encoding: a lone 0 when empty, otherwise its size followed by
        // writeStringList output, which carries its own count.
        if (artists.isEmpty()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(artists.size());
            dest.writeStringList(artists);
        }
        // Written with no presence flag because the constructor guarantees a positive count.
        dest.writeInt(songsCount);
        // Optional longs are a flag then the value: a release date of 86400000 writes 1 then
        // 86400000, and absent writes just 0.
        if (!releaseDateEpochMillis.isPresent()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(releaseDateEpochMillis.get());
        }
        if (!durationMillis.isPresent()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(durationMillis.get());
        }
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
    }

    /** Builder for MusicAlbumEntity. */
    public static final class Builder extends ResumableAudioEntity.Builder<Builder> {
        public Uri infoPageUri;
        public Uri playBackUri;
        /**
         * Boxed so null can mean not set; the constructor maps null to absent.
         */
        public Long releaseDateEpochMillis;
        public Long durationMillis;
        public int songsCount;
        /**
         * Final list builders that callers append to; the constructor snapshots them with build().
         */
        public final ImmutableList.Builder<String>
                artistsBuilder = ImmutableList.builder();
        public final ImmutableList.Builder<String>
                genresBuilder = ImmutableList.builder();
        public final ImmutableList.Builder<String>
                musicLabelsBuilder = ImmutableList.builder();
        public final ImmutableList.Builder<String>
                contentRatingsBuilder = ImmutableList.builder();

        /**
         * The declared return type is NamedEntity, so callers cast to reach album getters; any
         * failed album precondition surfaces here.
         */
        @NonNull
        @Override
        public NamedEntity build() {
            return new MusicAlbumEntity(this);
        }
    }
}
