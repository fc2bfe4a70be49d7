/*
 * User settings card entity that keeps no fields of its own: every constructor value goes to
 * EngagementEntity, and writeToParcel writes them back under the ids the Param annotations
 * declare, which UserSettingsCardEntityCreator relies on to rebuild the object.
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

/** Represents a user settings card entity. */
@SafeParcelable.Class(creator = "UserSettingsCardEntityCreator")
@KeepForSdk
@KeepName
public class UserSettingsCardEntity extends EngagementEntity {

  @NonNull
  public static final Parcelable.Creator<UserSettingsCardEntity> CREATOR =
      new UserSettingsCardEntityCreator();

  /**
   * Param ids must stay in step with the ids used in writeToParcel below.
   */
  @SafeParcelable.Constructor
  public UserSettingsCardEntity(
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
   * Final, so subclasses cannot alter the field order or ids.
   */
  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // Header position saved here is needed by finishObjectHeader to record how many bytes the
    // fields take.
    int size = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, 2, getPosterImages(), false);
    SafeParcelWriter.writeString(dest, 3, getActionText(), false);
    SafeParcelWriter.writeParcelable(dest, 4, getActionUri(), flags, false);
    // Title and subtitle come directly from the inherited fields, not from getters.
    SafeParcelWriter.writeString(dest, 5, title, false);
    SafeParcelWriter.writeString(dest, 6, subtitle, false);
    SafeParcelWriter.writeString(dest, 1000, getEntityIdInternal(), false);
    SafeParcelWriter.finishObjectHeader(dest, size);
  }
}
