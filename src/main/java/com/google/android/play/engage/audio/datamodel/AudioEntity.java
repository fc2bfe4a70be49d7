package com.google.android.play.engage.audio.datamodel;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.ContinuationEntity;
import com.google.common.base.Optional;

import util.Preconditions;

/** Models an AudioEntity. */
@KeepName
public abstract class AudioEntity extends ContinuationEntity {

    /**
     * Absent when the builder's description was null or empty, so it never holds an empty string.
     */
    private final Optional<String> description;

    public AudioEntity(@NonNull Builder<?> builder) {
        super(builder);

        // Null and empty both become absent, so only non-empty text is length-checked. The check
        // is strict: 199 characters pass and 200 fail.
        if (!TextUtils.isEmpty(builder.description)) {
            Preconditions.checkArgument("Description should not exceed 200 characters", builder.description.length() < 200);
            this.description = Optional.of(builder.description);
        } else {
            this.description = Optional.absent();
        }
    }

    /** Get the optional description of the audio entity. */
    @NonNull
    public Optional<String> getDescription() {
        return description;
    }

    /** Validates if this entity is a valid ContinueListeningEntity. */
    public void validateContinueListeningEntity() {
        super.validateContinuationEntity();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A 0 or 1 presence flag comes before the string so a reader can tell absent from present.
        if (!description.isPresent()) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(description.get());
        }
    }

    /** Builder for Audio entity. To be extended by the main Audio entities. */
    public abstract static class Builder<T extends Builder<?>> extends ContinuationEntity.Builder {

        /** Description of the audio entity. */
        public String description;

        /** Read the audio entity from a parcel. */
        @Override
        @NonNull
        public T readFromParcel(@NonNull Parcel in) {
            // The parent's fields are read first, matching writeToParcel, where super writes
            // before the description flag.
            readLastEngagementTime(in);

            if (in.readInt() > 0) {
                String description = in.readString();
                // An empty string read back is dropped. The description stays null and the
                // constructor turns it into absent.
                if (!TextUtils.isEmpty(description)) {
                    this.description = description;
                }
            }

            // Subclass builders pass themselves as T, so callers get the concrete builder type
            // back for chaining.
            return (T) this;
        }
    }
}
