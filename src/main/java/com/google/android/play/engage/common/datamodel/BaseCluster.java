package com.google.android.play.engage.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/** Base class of all clusters that can be written to a {@link Parcel}. */
@Keep
public abstract class BaseCluster implements Parcelable {

  /** A cluster should have a type. */
  public abstract int getClusterType();

  /**
   * Subclasses call this first, so the cluster type always leads the parcel and their own fields
   * follow it.
   */
  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeInt(getClusterType());
  }

  @Keep
  public abstract static class Builder {
    @NonNull
    public abstract BaseCluster build();
  }
}
