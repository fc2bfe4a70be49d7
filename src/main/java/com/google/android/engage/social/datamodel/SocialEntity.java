/*
 * Abstract social entity that adds a required action link Uri and a list of display time windows
 * to the common Entity. Safe-parcelable ids link each field to its getter and constructor
 * parameter.
 */
package com.google.android.engage.social.datamodel;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

@KeepForSdk
@KeepName
public abstract class SocialEntity extends Entity {
  /**
   * Id 3 must match the constructor parameter id and the named getter, so rename or renumber all
   * three together.
   */
  @SafeParcelable.Field(getter = "getActionLinkUri", id = 3)
  @NonNull
  protected final Uri actionLinkUri;
  @SafeParcelable.Field(getter = "getDisplayTimeWindows", id = 4)
  @NonNull
  protected final List<DisplayTimeWindow> displayTimeWindows;

  /**
   * Ids 1, 2 and 1000 are handed to the parent Entity, while ids 3 and 4 are stored here.
   */
  @SafeParcelable.Constructor
  public SocialEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @NonNull @SafeParcelable.Param(id = 2) List entityReferences,
      @NonNull @SafeParcelable.Param(id = 3) Uri actionLinkUri,
      @NonNull @SafeParcelable.Param(id = 4) List<DisplayTimeWindow> displayTimeWindows,
      @Nullable @SafeParcelable.Param(id = 1000) String entityVersion) {
    super(entityType, entityReferences, entityVersion);
    // Java requires the super call first, so this check runs after it, and a null Uri makes
    // construction throw IllegalArgumentException.
    if (actionLinkUri == null) {
      throw new IllegalArgumentException("Action Link Uri is a required field.");
    }
    this.actionLinkUri = actionLinkUri;
    this.displayTimeWindows = displayTimeWindows;
  }

  @NonNull
  public Uri getActionLinkUri() {
    return actionLinkUri;
  }

  @NonNull
  public List<DisplayTimeWindow> getDisplayTimeWindows() {
    return displayTimeWindows;
  }
}
