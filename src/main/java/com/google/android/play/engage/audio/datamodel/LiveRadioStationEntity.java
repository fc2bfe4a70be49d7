/*
 * Holds an immutable live radio station entry, built from a Builder whose public fields the
 * private constructor checks and copies, turning nullable inputs into Optional values and an
 * ImmutableList. A playback Uri and a non-empty radio frequency id are required; hosts, show title
 * and info page Uri are optional. writeToParcel appends these fields after those written by
 * AudioEntity, and CREATOR rebuilds an instance from that layout, so the two must agree on field
 * order.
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

/** Models a LiveRadioStationEntity. */
@KeepName
public class LiveRadioStationEntity extends AudioEntity {

    /**
     * Static Parcelable.Creator that the Android framework finds by this field name when
     * unparcelling; it has to read values in exactly the order writeToParcel writes them.
     */
    @NonNull
    public static final Parcelable.Creator<LiveRadioStationEntity> CREATOR =
            new LiveRadioStationEntityCreator();

    private final ImmutableList<String> hosts;
    private final Optional<String> showTitle;
    private final Uri playBackUri;
    private final Optional<Uri> infoPageUri;
    private final String radioFrequencyId;

    /**
     * Runs the AudioEntity checks through super first, then copies builder state; since
     * hostsBuilder.build() takes a snapshot, hosts added to the builder afterwards do not reach
     * this entity.
     */
    private LiveRadioStationEntity(Builder builder) {
        super(builder);

        this.hosts = builder.hostsBuilder.build();

        Preconditions.checkArgument("PlayBack Uri cannot be empty", builder.playBackUri != null);
        this.playBackUri = builder.playBackUri;

        this.infoPageUri =
                builder.infoPageUri != null ? Optional.of(builder.infoPageUri) : Optional.absent();
        // Both null and "" become absent, so a present title is never empty.
        this.showTitle =
                !TextUtils.isEmpty(builder.showTitle)
                ? Optional.of(builder.showTitle)
                : Optional.absent();

        // The frequency id is the only required string here: null or "" fails this precondition,
        // while any other text is kept unchanged.
        Preconditions.checkArgument(
                "Radio Frequency Id cannot be empty",
                !TextUtils.isEmpty(builder.radioFrequencyId));
        this.radioFrequencyId = builder.radioFrequencyId;
    }

    @Override
    public int getEntityType() {
        // Fixed type code for this class; the entity classes in this package each return a
        // different value.
        return 11;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Get the hosts of the Live radio station show. */
    @NonNull
    public ImmutableList<String> getHosts() {
        return hosts;
    }

    /** Get the Uri used to launch the Live radio station entity. */
    @NonNull
    public Uri getPlayBackUri() {
        return playBackUri;
    }

    /** Get the info page uri of the Live Radio Station show. */
    @NonNull
    public Optional<Uri> getInfoPageUri() {
        return infoPageUri;
    }

    /** Get the optional show title of the Live radio station. */
    @NonNull
    public Optional<String> getShowTitle() {
        return showTitle;
    }

    /** Get the radio frequency id of the radio station. */
    @NonNull
    public String getRadioFrequencyId() {
        return radioFrequencyId;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // Base-class fields, including the description flag, come first, followed by the playback
        // Uri, info page flag and Uri, host count and list, frequency id flag and id, and finally
        // the show title flag and title.
        super.writeToParcel(dest, flags);
        Uri.writeToParcel(dest, playBackUri);
        if (infoPageUri.isPresent()) {
            dest.writeInt(1);
            Uri.writeToParcel(dest, infoPageUri.get());
        } else {
            dest.writeInt(0);
        }
        // An empty list is a lone 0; otherwise its size comes before writeStringList, which adds
        // its own count, so two hosts give 2, 2, then both names.
        if (hosts.isEmpty()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(hosts.size());
            dest.writeStringList(hosts);
        }
        if (TextUtils.isEmpty(radioFrequencyId)) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(radioFrequencyId);
        }
        if (!showTitle.isPresent() || TextUtils.isEmpty(showTitle.get())) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(showTitle.get());
        }
    }

    /** Builder for LiveRadioStationEntity. */
    public static final class Builder extends AudioEntity.Builder<Builder> {
        /**
         * Final builder that callers add hosts to; it is never replaced, only appended to.
         */
        public final ImmutableList.Builder<String>
                hostsBuilder = ImmutableList.builder();
        public Uri playBackUri;
        public Uri infoPageUri;
        public String showTitle;
        public String radioFrequencyId;

        /**
         * The declared return type is NamedEntity, so callers cast the result to reach
         * station-specific getters; failed preconditions surface during this call.
         */
        @NonNull
        @Override
        public NamedEntity build() {
            return new LiveRadioStationEntity(this);
        }
    }
}
