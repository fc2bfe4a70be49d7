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

/** A entity that represents a podcast episode. */
@KeepName
public class PodcastEpisodeEntity extends ResumableAudioEntity {
  @NonNull public static final Parcelable.Creator<PodcastEpisodeEntity> CREATOR =
      new PodcastEpisodeEntityCreator();

  @NonNull private final Uri playBackUri;
  @NonNull private final Optional<Uri> infoPageUri;
  @NonNull private final String podcastSeriesTitle;
  @NonNull private final String productionName;
  @NonNull private final ImmutableList<String> genres;
  @NonNull private final ImmutableList<String> hosts;
  @NonNull private final ImmutableList<String> contentRatings;
  @NonNull private final Optional<Integer> episodeIndex;
  private final long durationMillis;
  private final boolean downloadedOnDevice;
  /** A builder to create an {@link PodcastEpisodeEntity}. */
  public static final class PodcastEpisodeBuilder
      extends ResumableAudioEntity.ResumableAudioBuilder<PodcastEpisodeBuilder> {

    public final ImmutableList.Builder<String> genresBuilder = ImmutableList.builder();
    public final ImmutableList.Builder<String> hostsBuilder = ImmutableList.builder();
    public final ImmutableList.Builder<String> contentRatingsBuilder = ImmutableList.builder();

    @Nullable public String productionName;
    @Nullable public String podcastSeriesTitle;
    public boolean downloadedOnDevice;
    public long durationMillis;
    @Nullable public Uri playBackUri;
    @Nullable public Uri infoPageUri;
    @Nullable public Integer episodeIndex;

    /**
     * Creates the {@link PodcastEpisodeEntity} object with the fields provided through the
     * builder.
     *
     * @return the {@link PodcastEpisodeEntity} object
     */
    @NonNull
    @Override
    public final NamedEntity build() {
      return new PodcastEpisodeEntity(this);
    }
  }

  /** Constructor that is called by the static Builder class.*/
  public PodcastEpisodeEntity(@NonNull PodcastEpisodeBuilder builder) {
    super(builder);
    // Only the playback Uri is required here; the info page Uri may be absent.
    Preconditions.checkArgument("PlayBack Uri cannot be empty", builder.playBackUri != null);
    playBackUri = builder.playBackUri;

    infoPageUri = builder.infoPageUri != null ? Optional.of(builder.infoPageUri) : Optional.absent();

    // TextUtils.isEmpty rejects both null and "", so the series title and production name must
    // each have at least one character.
    Preconditions.checkArgument("Podcast series name cannot be empty.", !TextUtils.isEmpty(builder.podcastSeriesTitle));
    podcastSeriesTitle = builder.podcastSeriesTitle;

    Preconditions.checkArgument("Production name cannot be empty.", !TextUtils.isEmpty(builder.productionName));
    productionName = builder.productionName;

    // Duration defaults to 0 in the builder, so it must be set to a positive value.
    Preconditions.checkArgument("Duration is not valid", builder.durationMillis > 0);
    durationMillis = builder.durationMillis;

    // The episode index is optional, and null yields absent. A supplied value must be 1 or more,
    // so 0 is rejected rather than treated as unset.
    if (builder.episodeIndex != null) {
      Preconditions.checkArgument("Episode index should be a positive value", builder.episodeIndex > 0);
      episodeIndex = Optional.of(builder.episodeIndex);
    } else {
      episodeIndex = Optional.absent();
    }

    // The lists are snapshots of the builders taken here, and they are empty rather than null when
    // nothing was added.
    genres = builder.genresBuilder.build();
    hosts = builder.hostsBuilder.build();
    downloadedOnDevice = builder.downloadedOnDevice;

    contentRatings = builder.contentRatingsBuilder.build();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** Returns the list of content ratings for this podcast episode as strings. */
  @NonNull
  public ImmutableList<String> getContentRatings() {
    return contentRatings;
  }

  /** Returns the duration of the podcast episode, in milliseconds. */
  public long getDurationMillis() {
    return durationMillis;
  }

  /** Returns the {@link NamedEntity} type of a podcast episode. */
  @Override
  public int getEntityType() {
    return 15;
  }

  /** Returns the episode index. */
  @NonNull
  public Optional<Integer> getEpisodeIndex() {
    return episodeIndex;
  }

  /** Returns the genres for the podcast episode. */
  @NonNull
  public ImmutableList<String> getGenres() {
    return genres;
  }

  /** Returns the podcast episode host information. */
  @NonNull
  public ImmutableList<String> getHosts() {
    return hosts;
  }

  /** Returns the {@link Uri} to the info page of the podcast episode. */
  @NonNull
  public Optional<Uri> getInfoPageUri() {
    return infoPageUri;
  }

  /** Returns the {@link Uri} that can be directly used to start a Playback session for the podcast episode. */
  @NonNull
  public Uri getPlayBackUri() {
    return playBackUri;
  }

  /** Returns the name of the podcast series. */
  @NonNull
  public String getPodcastSeriesTitle() {
    return podcastSeriesTitle;
  }

  /** Returns the name of the production entity like production company or studio name. */
  @NonNull
  public String getProductionName() {
    return productionName;
  }

  /** Returns true if the podcast episode is downloaded on-device. */
  public boolean isDownloadedOnDevice() {
    return downloadedOnDevice;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel parcel, int flags) {
    // Fields follow the superclass fields in this fixed order, and a reader must consume them in
    // the same order.
    super.writeToParcel(parcel, flags);
    Uri.writeToParcel(parcel, playBackUri);

    if (infoPageUri.isPresent()) {
      parcel.writeInt(1);
      Uri.writeToParcel(parcel, infoPageUri.get());
    } else {
      parcel.writeInt(0);
    }

    // This uses the same layout as the info page: a 1 followed by the index, or a lone 0 when
    // absent.
    if (episodeIndex.isPresent()) {
      parcel.writeInt(1);
      parcel.writeInt(episodeIndex.get());
    } else {
      parcel.writeInt(0);
    }

    parcel.writeString(podcastSeriesTitle);
    parcel.writeString(productionName);
    parcel.writeLong(durationMillis);
    // The boolean is written as a single byte, 1 or 0.
    parcel.writeByte(downloadedOnDevice ? (byte) 1 : (byte) 0);

    // Each empty list is written as a single 0 with nothing after it. A non-empty list writes its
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
