package com.google.android.play.engage.audio.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.NamedEntity;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import validation.Preconditions;

/** A entity that represents a podcast series. */
@KeepName
public class PodcastSeriesEntity extends AudioEntity {
  @NonNull
  public static final Parcelable.Creator<PodcastSeriesEntity> CREATOR =
      new PodcastSeriesEntityCreator();

  @NonNull private final Uri infoPageUri;
  @NonNull private final Optional<Uri> playBackUri;
  @NonNull private final String productionName;
  @NonNull private final ImmutableList<String> genres;
  @NonNull private final ImmutableList<String> hosts;
  @NonNull private final ImmutableList<String> contentRatings;
  private final int episodeCount;
  private final boolean downloadedOnDevice;
  /** A builder to create an {@link PodcastSeriesEntity}. */
  public static final class PodcastSeriesBuilder extends AudioEntity.Builder<PodcastSeriesBuilder> {

    public final ImmutableList.Builder<String> genresBuilder = ImmutableList.builder();
    public final ImmutableList.Builder<String> hostsBuilder = ImmutableList.builder();
    public final ImmutableList.Builder<String> contentRatingsBuilder = ImmutableList.builder();

    @Nullable public String productionName;
    public int episodeCount;
    public boolean downloadedOnDevice;
    @Nullable public Uri infoPageUri;
    @Nullable public Uri playBackUri;

    /**
     * Creates the {@link PodcastSeriesEntity} object with the fields provided through the
     * builder.
     *
     * @return the {@link PodcastSeriesEntity} object
     */
    @Override
    @NonNull
    public final NamedEntity build() {
      return new PodcastSeriesEntity(this);
    }
  }

  /** Constructor that is called by the static Builder class.*/
  public PodcastSeriesEntity(@NonNull PodcastSeriesBuilder builder) {
    super(builder);
    // Unlike a podcast episode, a series requires the info page Uri and makes the playback Uri
    // optional.
    Preconditions.checkArgument("InfoPage Uri cannot be empty", builder.infoPageUri != null);
    infoPageUri = builder.infoPageUri;
    playBackUri =
        builder.playBackUri != null ? Optional.of(builder.playBackUri) : Optional.absent();

    // Episode count defaults to 0 in the builder, so it must be set to 1 or more.
    Preconditions.checkArgument("Episode count is not valid", builder.episodeCount > 0);
    episodeCount = builder.episodeCount;

    // TextUtils.isEmpty rejects both null and "", so the production name needs at least one
    // character.
    Preconditions.checkArgument("Production name cannot be empty.", !TextUtils.isEmpty(builder.productionName));
    productionName = builder.productionName;

    // The lists are snapshots of the builders taken here, so later additions to a builder do not
    // reach this entity.
    hosts = builder.hostsBuilder.build();
    genres = builder.genresBuilder.build();
    downloadedOnDevice = builder.downloadedOnDevice;
    contentRatings = builder.contentRatingsBuilder.build();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** Returns the list of content ratings for this podcast series as strings. */
  @NonNull
  public ImmutableList<String> getContentRatings() {
    return contentRatings;
  }

  /** Returns the {@link NamedEntity} type of a podcast series. */
  @Override
  public int getEntityType() {
    return 14;
  }

  /** Returns the episode count for the podcast series. */
  public int getEpisodeCount() {
    return episodeCount;
  }

  /** Returns the genres for the podcast series. */
  @NonNull
  public ImmutableList<String> getGenres() {
    return genres;
  }

  /** Returns the podcast series host information. */
  @NonNull
  public ImmutableList<String> getHosts() {
    return hosts;
  }

  /** Returns the {@link Uri} to the info page of the podcast series. */
  @NonNull
  public Uri getInfoPageUri() {
    return infoPageUri;
  }

  /**
   * Returns the {@link Uri} that can be directly used to start a Playback session for the podcast series.
   */
  @NonNull
  public Optional<Uri> getPlayBackUri() {
    return playBackUri;
  }

  /** Returns the name of the production entity like production company or studio name. */
  @NonNull
  public String getProductionName() {
    return productionName;
  }

  /** Returns true if the podcast series is downloaded on-device. */
  public boolean isDownloadedOnDevice() {
    return downloadedOnDevice;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel parcel, int flags) {
    // Fields follow the superclass fields in this fixed order, and a reader must consume them in
    // the same order.
    super.writeToParcel(parcel, flags);
    Uri.writeToParcel(parcel, infoPageUri);

    // A 1 followed by the Uri, or a lone 0 when no playback Uri was given.
    if (playBackUri.isPresent()) {
      parcel.writeInt(1);
      Uri.writeToParcel(parcel, playBackUri.get());
    } else {
      parcel.writeInt(0);
    }

    parcel.writeInt(episodeCount);
    parcel.writeString(productionName);
    parcel.writeByte(downloadedOnDevice ? (byte) 1 : (byte) 0);

    // Each empty list is written as a single 0 with no list after it. A non-empty list writes its
    // size and then the list.
    if (genres.isEmpty()) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(genres.size());
      parcel.writeStringList(genres);
    }

    if (hosts.isEmpty()) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(hosts.size());
      parcel.writeStringList(hosts);
    }

    if (contentRatings.isEmpty()) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(contentRatings.size());
      parcel.writeStringList(contentRatings);
    }
  }
}
