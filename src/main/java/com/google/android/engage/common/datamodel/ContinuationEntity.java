package com.google.android.engage.common.datamodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

import validation.Check;

/**
 * The ContinuationEntity class, which provides the raw data structure to represent the common
 * fields of entities that carry a last engagement time.
 */
@KeepForSdk
@KeepName
public abstract class ContinuationEntity extends NamedEntity {

  /** A builder for {@link ContinuationEntity}. */
  @KeepForSdk
  public abstract static class ContinuationEntityBuilder<T extends ContinuationEntityBuilder>
      extends NamedEntity.Builder<T> {

    /**
     * Left null unless a caller sets it. A missing or non-positive value is only caught by
     * validateContinuationEntity.
     */
    @Nullable public Long lastEngagementTimeMillis;
  }

  @Nullable
  @SafeParcelable.Field(getter = "getLastEngagementTimeMillisInternal", id = 4)
  protected final Long lastEngagementTimeMillis;

  @SafeParcelable.Constructor
  public ContinuationEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) @NonNull List images,
      @SafeParcelable.Param(id = 3) @NonNull String name,
      @SafeParcelable.Param(id = 4) @Nullable Long lastEngagementTimeMillis,
      @SafeParcelable.Param(id = 1000) @Nullable String accountName) {
    super(entityType, images, name, accountName);
    this.lastEngagementTimeMillis = lastEngagementTimeMillis;
  }

  /**
   * Returns the last engagement time of the entity in milliseconds. Continuation entities should
   * always contain this field.
   */
  @NonNull
  public Optional<Long> getLastEngagementTimeMillis() {
    return Optional.fromNullable(lastEngagementTimeMillis);
  }

  /**
   * Passes only when the time is present and strictly positive. For example, 1 passes while 0, -5
   * and null all fail the state check.
   */
  public void validateContinuationEntity() {
    Check.checkState(
        "Last engagement time is not set",
        this.getLastEngagementTimeMillis().isPresent()
            && (this.getLastEngagementTimeMillis().get() > 0));
  }
}
