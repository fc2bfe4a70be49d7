/*
 * Carries an optional listening progress percentage for resumable audio entities: the builder
 * holds it, the constructor normalizes and range-checks it, and writeToParcel and readFromParcel
 * move it after the parent's fields in matching order.
 */
package com.google.android.play.engage.audio.datamodel;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.NamedEntity;
import com.google.common.base.Optional;

import validation.Preconditions;

/** Super class for audio {@link NamedEntity} that have resume content support. */
@KeepName
public abstract class ResumableAudioEntity extends AudioEntity {
  @NonNull private final Optional<Integer> progressPercentComplete;

  /** Builder for {@link ResumableAudioEntity} */
  public abstract static class ResumableAudioBuilder<T extends ResumableAudioBuilder>
      extends AudioEntity.Builder<T> {

    @Nullable public Integer progressPercent;

    @Override
    @NonNull
    public final AudioEntity.Builder readFromParcel(@NonNull Parcel parcel) {
      super.readFromParcel(parcel);
      // A positive marker means a progress value follows; an absent value was written as a lone 0.
      if (parcel.readInt() > 0) {
        progressPercent = parcel.readInt();
      }
      return this;
    }
  }

  public ResumableAudioEntity(@NonNull ResumableAudioBuilder builder) {
    super(builder);
    // Null or negative becomes absent rather than failing: -5 gives no progress, while 100 is kept
    // and then rejected below.
    progressPercentComplete =
        (builder.progressPercent == null || builder.progressPercent < 0)
            ? Optional.absent()
            : Optional.of(builder.progressPercent);

    if (this.progressPercentComplete.isPresent()) {
      Preconditions.checkArgument("Progress percent should be >= 0 and < 100", builder.progressPercent < 100);
    }
  }

  /** Returns the percentage of the content already consumed, between 0 and 99, if set. */
  @NonNull
  public Optional<Integer> getProgressPercentComplete() {
    return progressPercentComplete;
  }

  public void validateResumableAudioEntity() {
    super.validateContinueListeningEntity();

    // Fails when progress is absent, which the constructor allows.
    Preconditions.checkState("Progress percent complete is not set", getProgressPercentComplete().isPresent());
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    // Present writes 1 then the value, e.g. 1,42; absent writes only this 0, which the reader
    // takes as the marker.
    int progressPercentValue = 0;
    if (progressPercentComplete.isPresent()) {
      dest.writeInt(1);
      progressPercentValue = progressPercentComplete.get();
    }
    dest.writeInt(progressPercentValue);
  }
}
