/*
 * Holds an immutable music track entry, built from a Builder whose public fields the constructor
 * checks and copies. A track needs a playback Uri and a positive duration; info page Uri, album
 * name, artists, genres, labels and content ratings are optional. As a ResumableAudioEntity its
 * parcel starts with the base-class fields, then the track fields in writeToParcel's fixed order,
 * which CREATOR must match when reading.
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

/** Models a MusicTrackEntity. */
@KeepName
public class MusicTrackEntity extends ResumableAudioEntity {

    @NonNull
    public static final Parcelable.Creator<MusicTrackEntity> CREATOR =
            new MusicTrackEntityCreator();

    private final Uri playBackUri;
    private final long durationMillis;
    private final Optional<String> album;
    private final Optional<Uri> infoPageUri;
    private final ImmutableList<String> artists;
    private final ImmutableList<String> genres;
    private final ImmutableList<String> musicLabels;
    private final ImmutableList<String> contentRatings;

    /**
     * Public, so it can be called with a Builder directly as well as through build(); both paths
     * apply the same checks.
     */
    public MusicTrackEntity(@NonNull Builder builder) {
        super(builder);

        Preconditions.checkArgument("PlayBack Uri cannot be empty", builder.playBackUri != null);
        this.playBackUri = builder.playBackUri;

        // durationMillis is a primitive long that defaults to 0, so it must be set explicitly; 1
        // is the smallest accepted value.
        Preconditions.checkArgument("Duration is not valid", builder.durationMillis > 0);
        this.durationMillis = builder.durationMillis;

        this.infoPageUri =
                builder.infoPageUri != null ? Optional.of(builder.infoPageUri) : Optional.absent();

        // Unlike an album, a track may have an empty artist list; none of the lists here has a
        // size check.
        this.artists = builder.artistsBuilder.build();

        this.genres = builder.genresBuilder.build();

        this.musicLabels = builder.musicLabelsBuilder.build();

        this.contentRatings = builder.contentRatingsBuilder.build();

        // Any non-null album is kept, including "", whereas show titles and view counts elsewhere
        // treat "" as absent.
        this.album = builder.album != null ? Optional.of(builder.album) : Optional.absent();
    }

    /**
     * Fixed type code for this class, distinct from the other entity classes here.
     */
    @Override
    public int getEntityType() {
        return 18;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Get the Uri used to launch the music track. */
    @NonNull
    public Uri getPlayBackUri() {
        return playBackUri;
    }

    /** Get the duration of a music track. */
    public long getDurationMillis() {
        return durationMillis;
    }

    /** Get the optional Info page Uri of a music track. */
    @NonNull
    public Optional<Uri> getInfoPageUri() {
        return infoPageUri;
    }

    /** Get the optional artist name of the music track. */
    @NonNull
    public ImmutableList<String> getArtists() {
        return artists;
    }

    /** Get the optional genre name of a music track. */
    @NonNull
    public ImmutableList<String> getGenres() {
        return genres;
    }

    /** Get the optional music labels of a music track. */
    @NonNull
    public ImmutableList<String> getMusicLabels() {
        return musicLabels;
    }

    /** Get the optional content ratings of a music track. */
    @NonNull
    public ImmutableList<String> getContentRatings() {
        return contentRatings;
    }

    /** Get an album name associated with the music track. */
    @NonNull
    public Optional<String> getAlbum() {
        return album;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // After the base fields, the playback Uri and duration are written with no flag, since
        // both are always set; then come the info page flag and Uri, album flag and name, and the
        // four lists.
        super.writeToParcel(dest, flags);
        Uri.writeToParcel(dest, playBackUri);
        dest.writeLong(durationMillis);
        if (infoPageUri.isPresent()) {
            dest.writeInt(1);
            Uri.writeToParcel(dest, infoPageUri.get());
        } else {
            dest.writeInt(0);
        }

        // An album of "" writes 1 then an empty string, so the flag shows presence rather than
        // non-emptiness.
        if (album.isPresent()) {
            dest.writeInt(1);
            dest.writeString(album.get());
        } else {
            dest.writeInt(0);
        }

        // Each list is a lone 0 when empty, otherwise its size followed by writeStringList output
        // with its own count.
        if (artists.isEmpty()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(artists.size());
            dest.writeStringList(artists);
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

    /** Builder for MusicTrackEntity. */
    public static final class Builder extends ResumableAudioEntity.Builder<Builder> {
        public Uri playBackUri;
        /**
         * Defaults to 0, which fails the duration check, so build() only succeeds once this is set
         * to a positive value.
         */
        public long durationMillis;
        public Uri infoPageUri;
        /**
         * Final list builders that callers append to; the constructor snapshots them.
         */
        public final ImmutableList.Builder<String>
                artistsBuilder = ImmutableList.builder();
        public final ImmutableList.Builder<String>
                genresBuilder = ImmutableList.builder();
        public final ImmutableList.Builder<String>
                musicLabelsBuilder = ImmutableList.builder();
        public final ImmutableList.Builder<String>
                contentRatingsBuilder = ImmutableList.builder();
        public String album;

        /**
         * The declared return type is NamedEntity, so callers cast to reach track getters.
         */
        @NonNull
        @Override
        public NamedEntity build() {
            return new MusicTrackEntity(this);
        }
    }
}
