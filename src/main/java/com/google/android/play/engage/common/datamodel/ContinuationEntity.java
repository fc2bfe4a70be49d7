package com.google.android.play.engage.common.datamodel;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;

import validation.Preconditions;

/** A named entity that also carries the time of its last engagement. */
@KeepName
public abstract class ContinuationEntity extends NamedEntity {

  private final com.google.common.base.Optional<Long> lastEngagementTime;

  public ContinuationEntity(@NonNull ContinuationEntityBuilder<?> builder) {
    super(builder);
    long builderLastEngagementTimeMillis = builder.lastEngagementTimeMillis;
    // Zero or negative times count as unset. For example, 0 or -5 gives absent, and 1 gives a
    // present value of 1.
    this.lastEngagementTime =
        builderLastEngagementTimeMillis > 0
            ? com.google.common.base.Optional.of(builderLastEngagementTimeMillis)
            : com.google.common.base.Optional.absent();
  }

  /**
   * Returns the last engagement time in milliseconds. It is absent if no positive time was set.
   */
  @NonNull
  public com.google.common.base.Optional<Long> getLastEngagementTimeMillis() {
    return lastEngagementTime;
  }

  /** Validate the entity before it can be set. */
  public void validateContinuationEntity() {
    Preconditions.checkState(
        "Last engagement time is not set", getLastEngagementTimeMillis().isPresent());
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // A presence flag is written before the time.
    if (lastEngagementTime.isPresent()) {
      // The flag must come before the time, because readLastEngagementTime reads the flag to
      // decide whether a long follows.
      dest.writeInt(1);
      dest.writeLong(lastEngagementTime.get());
    } else {
      dest.writeInt(0);
    }
  }

  /** A {@link ContinuationEntity} needs extra fields for specifying lastEngagementTime. */
  public abstract static class ContinuationEntityBuilder<T extends ContinuationEntityBuilder>
      extends Builder<T> {

    public long lastEngagementTimeMillis;

    @NonNull
    public final void readLastEngagementTime(@NonNull Parcel in) {
      // The entity and name fields are read first because writeToParcel writes them before the
      // flag.
      super.readNamedEntityFromParcel(in);
      // A flag of 0 means no time was written.
      int lastEngagementTimeSet = in.readInt();
      if (lastEngagementTimeSet > 0) {
        // With a flag of 0 the field keeps its value, 0 by default, which the constructor turns
        // into absent.
        lastEngagementTimeMillis = in.readLong();
      }
    }
  }
}
