/*
 * Sign-in card entity that adds no state of its own: the constructor hands every value to
 * EngagementEntity, and writeToParcel serializes them under the same ids the constructor's Param
 * annotations declare, so SignInCardEntityCreator can read them back in place.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

/** Represents a sign-in card entity. */
@SafeParcelable.Class(creator = "SignInCardEntityCreator")
@KeepForSdk
@KeepName
public class SignInCardEntity extends EngagementEntity {

  @NonNull
  public static final Parcelable.Creator<SignInCardEntity> CREATOR = new SignInCardEntityCreator();

  @SafeParcelable.Constructor
  public SignInCardEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) List posterImages,
      @SafeParcelable.Param(id = 3) @Nullable String actionText,
      @SafeParcelable.Param(id = 4) Uri actionUri,
      @SafeParcelable.Param(id = 5) @Nullable String title,
      @SafeParcelable.Param(id = 6) @Nullable String subtitle,
      @SafeParcelable.Param(id = 1000) @Nullable String entityId) {
    super(entityType, posterImages, actionText, actionUri, title, subtitle, entityId);
  }

  /**
   * Final, so subclasses cannot change this parcel layout.
   */
  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // Writes ids 1 to 6 and 1000 between the header calls; the position returned here is what
    // finishObjectHeader needs to record the object's length.
    int size = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, 2, getPosterImages(), false);
    SafeParcelWriter.writeString(dest, 3, getActionText(), false);
    SafeParcelWriter.writeParcelable(dest, 4, getActionUri(), flags, false);
    // Title and subtitle are read straight from the inherited fields rather than through getters.
    SafeParcelWriter.writeString(dest, 5, title, false);
    SafeParcelWriter.writeString(dest, 6, subtitle, false);
    SafeParcelWriter.writeString(dest, 1000, getEntityIdInternal(), false);
    SafeParcelWriter.finishObjectHeader(dest, size);
  }
}
