/*
 * Keeps a video entity's watch-next type and last playback position as optional values, built from
 * a Builder whose raw fields start at zero. The constructor turns non-positive builder values into
 * absent ones. validateContinuationEntity requires the type and, for type 1, the position.
 * writeToParcel emits each field after a presence flag, and the builder reads them back in the
 * same order, so the two must stay in step.
 */
package com.google.android.play.engage.video.datamodel;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.ContinuationEntity;
import com.google.android.play.engage.common.datamodel.NamedEntity;
import com.google.common.base.Optional;

import validation.Preconditions;

@KeepName
public abstract class VideoEntity extends ContinuationEntity {
    private final Optional<Long> lastPlayBackPositionTimeMillis;
    private final Optional<Integer> watchNextType;

    public abstract static class Builder<T extends Builder> extends ContinuationEntity.Builder {
        /**
         * Raw values copied by the entity constructor; the default 0 ends up as absent.
         */
        public int watchNextType;
        public long lastPlayBackPositionTimeMillis;

        // Each value is preceded by a presence flag written by writeToParcel.
        @NonNull
        public final void readVideoFieldsFromParcel(@NonNull Parcel parcel) {
            readLastEngagementTime(parcel);
            // A zero flag leaves the field at its current value, normally 0, which the constructor
            // then treats as unset.
            if (parcel.readInt() > 0) {
                this.watchNextType = parcel.readInt();
            }
            if (parcel.readInt() > 0) {
                this.lastPlayBackPositionTimeMillis = parcel.readLong();
            }
        }

        @Override
        @NonNull
        public final NamedEntity.Builder readFromParcel(@NonNull Parcel parcel) {
            readVideoFieldsFromParcel(parcel);
            return this;
        }
    }

    public VideoEntity(@NonNull Builder<?> builder) {
        super(builder);
        int watchNextType = builder.watchNextType;
        // Any value of 0 or below becomes absent: 0 or -1 gives absent, while 3 gives
        // Optional.of(3).
        this.watchNextType = watchNextType > 0 ? Optional.of(Integer.valueOf(watchNextType)) : Optional.absent();
        long lastPlayBackPositionTimeMillis = builder.lastPlayBackPositionTimeMillis;
        this.lastPlayBackPositionTimeMillis = lastPlayBackPositionTimeMillis > 0 ? Optional.of(Long.valueOf(lastPlayBackPositionTimeMillis)) : Optional.absent();
    }

    @NonNull
    public Optional<Integer> getWatchNextType() {
        return this.watchNextType;
    }

    @NonNull
    public Optional<Long> getLastPlayBackPositionTimeMillis() {
        return this.lastPlayBackPositionTimeMillis;
    }

    @Override
    public void validateContinuationEntity() {
        super.validateContinuationEntity();
        Preconditions.checkState("Watch next type is not set", getWatchNextType().isPresent());
        // Type 1, which the message calls a continue video, also needs a playback position; other
        // types pass without one.
        if (getWatchNextType().get().intValue() == 1) {
            Preconditions.checkState("Last play back position time is not set for a continue video", getLastPlayBackPositionTimeMillis().isPresent());
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Flag 1 precedes a value and flag 0 stands alone, written after the superclass data.
        if (this.watchNextType.isPresent()) {
            parcel.writeInt(1);
            parcel.writeInt(this.watchNextType.get().intValue());
        } else {
            parcel.writeInt(0);
        }
        if (this.lastPlayBackPositionTimeMillis.isPresent()) {
            parcel.writeInt(1);
            parcel.writeLong(this.lastPlayBackPositionTimeMillis.get().longValue());
            // Returning early keeps the trailing 0 flag for the absent case only.
            return;
        }
        parcel.writeInt(0);
    }
}
