/*
 * Abstract parcelable post holding an optional timestamp as field 1, restored through the
 * annotated constructor; subclass builders share the timestamp field and chain setters through the
 * BuilderT type parameter.
 */
package com.google.android.engage.social.datamodel;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.base.Optional;

/** Base class for representing a Post. */
@Keep
public abstract class BasePost extends AbstractSafeParcelable {
  @Nullable
  @Field(id = 1, getter = "getTimestampInternal")
  protected final Long timestamp;

  @Constructor
  public BasePost(
      @Param(id = 1) @Nullable Long timestamp) {
    this.timestamp = timestamp;
  }

  @NonNull
  public Optional<Long> getTimestamp() {
    // A null timestamp comes back as Optional.absent(), while getTimestampInternal exposes the raw
    // nullable value for parcel field 1.
    return Optional.fromNullable(timestamp);
  }

  @Nullable
  public Long getTimestampInternal() {
    return timestamp;
  }

  /** Builder class for {@link BasePost}. */
  @Keep
  public abstract static class Builder<BuilderT extends Builder> {
    @Nullable
    protected Long timestamp;

    @NonNull
    public BuilderT setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      // This unchecked cast is correct only when BuilderT is the concrete subclass builder itself.
      return (BuilderT) this;
    }

    @NonNull
    public abstract BasePost build();
  }
}
