/*
 * Immutable request holding one ProfileData reference, copied from a Builder whose field callers
 * assign directly. It is null if the field was never set.
 */
package app.engage;

import com.google.android.gms.common.annotation.KeepForSdk;

import model.ProfileData;

@KeepForSdk
public final class ProfileRequest {
  public final ProfileData profileData;

  @KeepForSdk
  public static final class Builder {
    public ProfileData profileData;
  }

  public ProfileRequest(Builder builder) {
    this.profileData = builder.profileData;
  }
}
