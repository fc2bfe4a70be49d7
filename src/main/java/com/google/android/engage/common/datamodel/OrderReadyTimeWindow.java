/*
 * Holds a ready-time window for an order as two optional timestamps, at least one of which must be
 * set. The builder keeps unset bounds as null boxed Longs and passes them straight to the
 * constructor, which enforces that rule. The public getters wrap each bound in a Guava Optional.
 * The Internal getters return the raw nullable values that writeToParcel and the parcel field
 * annotations use.
 */
package com.google.android.engage.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

/** Represents the timestamps associated with a range of time for order readiness. */
@Keep
@SafeParcelable.Class(creator = "OrderReadyTimeWindowCreator")
public class OrderReadyTimeWindow extends AbstractSafeParcelable {
  /** Builder for constructing {@link OrderReadyTimeWindow}. */
  @Keep
  public static final class Builder {
    /**
     * These are boxed so that a setter that was never called leaves null, which the constructor
     * can tell apart from an explicit value such as 0.
     */
    private Long startTimestampMillis;
    private Long endTimestampMillis;

    @NonNull
    public OrderReadyTimeWindow build() {
      // If neither setter was called, both arguments are null and the constructor's check fails.
      // Calling only setStartTimestampMillis(1000) gives a start of 1000 and an absent end.
      return new OrderReadyTimeWindow(startTimestampMillis, endTimestampMillis);
    }

    @NonNull
    public Builder setEndTimestampMillis(long endTimestampMillis) {
      this.endTimestampMillis = endTimestampMillis;
      return this;
    }

    @NonNull
    public Builder setStartTimestampMillis(long startTimestampMillis) {
      this.startTimestampMillis = startTimestampMillis;
      return this;
    }
  }

  @NonNull public static final Parcelable.Creator<OrderReadyTimeWindow> CREATOR = new OrderReadyTimeWindowCreator();

  @Nullable
  @SafeParcelable.Field(id = 1, getter = "getStartTimestampMillisInternal")
  private final Long startTimestampMillis;

  @Nullable
  @SafeParcelable.Field(id = 2, getter = "getEndTimestampMillisInternal")
  private final Long endTimestampMillis;

  @SafeParcelable.Constructor
  public OrderReadyTimeWindow(
      @Nullable @SafeParcelable.Param(id = 1) Long startTimestampMillis,
      @Nullable @SafeParcelable.Param(id = 2) Long endTimestampMillis) {
    this.startTimestampMillis = startTimestampMillis;
    this.endTimestampMillis = endTimestampMillis;
    // The condition fails only when both bounds are null, so either bound alone passes.
    ArgumentChecks.checks.checkArgument("Either start timestamp or end timestamp must be present", startTimestampMillis != null || endTimestampMillis != null);
  }

  @NonNull
  public Optional<Long> getEndTimestampMillis() {
    // Returns Optional.absent() when the end bound was never set, so callers can test isPresent()
    // instead of checking for null.
    return Optional.fromNullable(endTimestampMillis);
  }

  @Nullable
  public Long getEndTimestampMillisInternal() {
    return endTimestampMillis;
  }

  @NonNull
  public Optional<Long> getStartTimestampMillis() {
    return Optional.fromNullable(startTimestampMillis);
  }

  @Nullable
  public Long getStartTimestampMillisInternal() {
    return startTimestampMillis;
  }

  @Override
  public void writeToParcel(@NonNull Parcel out, int size) {
    int header = SafeParcelWriter.beginObjectHeader(out);
    // With false, a null bound is left out of the parcel rather than written as a null entry.
    SafeParcelWriter.writeLongObject(out, 1, getStartTimestampMillisInternal(), false);
    SafeParcelWriter.writeLongObject(out, 2, getEndTimestampMillisInternal(), false);
    SafeParcelWriter.finishObjectHeader(out, header);
  }
}
