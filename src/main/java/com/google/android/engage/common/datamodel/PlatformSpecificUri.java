/*
 * Pairs a required action URI with an integer platform type and carries both across processes as a
 * safe parcelable. The constructor, shared by callers and the parcel creator, rejects a missing
 * URI and accepts the platform type as given. writeToParcel writes the URI under id 1 and the type
 * under id 2, matching the constructor parameter ids.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** An action URI tied to a platform type. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "PlatformSpecificUriCreator")
public final class PlatformSpecificUri extends AbstractSafeParcelable {
  @NonNull public static final Parcelable.Creator<PlatformSpecificUri> CREATOR = new PlatformSpecificUriCreator();

  @NonNull
  @SafeParcelable.Field(id = 1, getter = "getActionUri")
  private final Uri actionUri;
  @SafeParcelable.Field(id = 2, getter = "getPlatformType")
  private final int platformType;

  @SafeParcelable.Constructor
  public PlatformSpecificUri(@NonNull @SafeParcelable.Param(id = 1) Uri actionUri, @SafeParcelable.Param(id = 2) int platformType) {
    // Only null is checked here, so any non-null Uri and any int platform type are accepted.
    ArgumentChecks.checks.checkArgument("Action uri is required", actionUri != null);
    this.actionUri = actionUri;
    this.platformType = platformType;
  }

  @NonNull
  public Uri getActionUri() {
    return this.actionUri;
  }

  public int getPlatformType() {
    return this.platformType;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel out, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(out);
    // The caller's flags are passed on to the Uri's own parceling. The false flag means a null URI
    // would be skipped, although the constructor already rules that out.
    SafeParcelWriter.writeParcelable(out, 1, getActionUri(), flags, false);
    SafeParcelWriter.writeInt(out, 2, getPlatformType());
    SafeParcelWriter.finishObjectHeader(out, header);
  }
}
