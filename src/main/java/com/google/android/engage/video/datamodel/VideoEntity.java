package com.google.android.engage.video.datamodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.ContinuationEntity;
import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

/** Represents a video entity. */
@KeepName
@KeepForSdk
public abstract class VideoEntity extends ContinuationEntity {

    /**
     * The watch next type of this video entity. Values of zero or below mean that no type is set.
     */
    @SafeParcelable.Field(
            getter = "getWatchNextTypeInternal",
            id = 5
    )
    protected final int watchNextType;

    /**
     * Records the last play back position in this video entity in MILLISECONDS. Values of zero or
     * below mean that no position is set.
     */
    @SafeParcelable.Field(
            getter = "getLastPlayBackPositionTimeMillisInternal",
            id = 6
    )
    protected final long lastPlayBackPositionTimeMillis;

    /**
     * A List of {@link DisplayTimeWindow} indicating the time windows during which this video
     * entity is available.
     */
    @NonNull
    @SafeParcelable.Field(
            getter = "getAvailabilityTimeWindows",
            id = 21
    )
    protected final List<DisplayTimeWindow> availabilityTimeWindows;

    /**
     * Parameter ids must match the field ids above (5, 6, 21) and the ids used by the parent
     * class. No value is checked here; rules are enforced only in validateContinuationEntity.
     */
    @SafeParcelable.Constructor
    public VideoEntity(
            @SafeParcelable.Param(id = 1) int version,
            @NonNull @SafeParcelable.Param(id = 2)
            List crux,
            @NonNull @SafeParcelable.Param(id = 3)
            String profileId,
            @Nullable @SafeParcelable.Param(
                    id = 4)
            Long expirationTimeSecsSinceEpoch,
            @SafeParcelable.Param(id = 5)
            int watchNextType,
            @SafeParcelable.Param(id = 6)
            long lastPlaybackPositionTimeMillis,
            @NonNull @SafeParcelable.Param(id = 21)
            List availabilityTimeWindows,
            @Nullable @SafeParcelable.Param(id = 1000)
            String callToAction) {
        // Ids 1 to 4 and 1000 are kept by the parent class; this class stores only ids 5, 6 and
        // 21.
        super(
                version,
                crux,
                profileId,
                expirationTimeSecsSinceEpoch,
                callToAction
        );
        this.watchNextType = watchNextType;
        this.lastPlayBackPositionTimeMillis = lastPlaybackPositionTimeMillis;
        this.availabilityTimeWindows = availabilityTimeWindows;
    }

    /**
     * Returns a List of {@link DisplayTimeWindow} indicating the time windows during which this video
     * entity is available.
     */
    @NonNull
    public List<DisplayTimeWindow> getAvailabilityTimeWindows() {
        return availabilityTimeWindows;
    }

    /**
     * Returns the last play back position in this video entity in MILLISECONDS. Returns {@link
     * Optional#absent()} if the stored value is not positive.
     */
    @NonNull
    public Optional<Long> getLastPlayBackPositionTimeMillis() {
        // Zero counts as unset, so a position of 0 ms gives absent, while 1 ms gives
        // Optional.of(1L).
        return lastPlayBackPositionTimeMillis > 0
                ? Optional.of(lastPlayBackPositionTimeMillis)
                : Optional.absent();
    }

    /**
     * The parent's rules run first, then the type must be present, then the rule for type 1.
     */
    @Override
    public void validateContinuationEntity() {
        super.validateContinuationEntity();
        Validator.ENTITY.check("Watch next type is not set", getWatchNextType().isPresent());
        // Type 1 requires a play back position.
        if (getWatchNextType().get() == 1) {
            // A type 1 entity whose stored position is 0 or negative fails this check.
            Validator.ENTITY.check(
                    "Last play back position position is not set for a video with WatchNextType.TYPE_CONTINUE",
                    getLastPlayBackPositionTimeMillis().isPresent());
        }
    }

    /**
     * Returns the watch next type of this video entity.
     *
     * <p>Returns {@link Optional#absent} if the stored value is not positive.
     */
    @NonNull
    public Optional<Integer> getWatchNextType() {
        // For example, 0 or -1 gives absent and 3 gives Optional.of(3).
        return watchNextType > 0 ? Optional.of(watchNextType) : Optional.absent();
    }
}
