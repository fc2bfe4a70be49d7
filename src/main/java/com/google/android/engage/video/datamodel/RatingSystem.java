/*
 * Holds a rating agency name and a rating as a parcelable pair. The constructor checks both
 * strings, and writeToParcel writes them under ids 1 and 2, which match the @Field and @Param ids.
 */
package com.google.android.engage.video.datamodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import validation.Validation;

/** Holds the rating for a video. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "RatingSystemCreator")
public final class RatingSystem extends AbstractSafeParcelable {

  @NonNull
  @Field(id = 1, getter = "getAgencyName")
  private final String agencyName;

  @NonNull
  @Field(id = 2, getter = "getRating")
  private final String rating;

  @NonNull public static final Parcelable.Creator<RatingSystem> CREATOR = new RatingSystemCreator();

  @Constructor
  public RatingSystem(
      @NonNull @Param(id = 1) String agencyName, @NonNull @Param(id = 2) String rating) {
    // Each field is assigned before its own check. TextUtils.isEmpty treats null the same as an
    // empty string, so a null argument fails the same check as an empty one.
    this.agencyName = agencyName;
    Validation.checkArgument("The agency name cannot be empty.", !TextUtils.isEmpty(agencyName));
    this.rating = rating;
    Validation.checkArgument("The rating cannot be empty.", !TextUtils.isEmpty(rating));
  }

  /** Returns the rating agency name. */
  @NonNull
  public String getAgencyName() {
    return agencyName;
  }

  /** Returns the rating. */
  @NonNull
  public String getRating() {
    return rating;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // The position returned by beginObjectHeader must be passed to finishObjectHeader after both
    // strings are written so the object's length is recorded.
    int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, getAgencyName(), false);
    SafeParcelWriter.writeString(dest, 2, getRating(), false);
    SafeParcelWriter.finishObjectHeader(dest, headerPosition);
  }
}
