/*
 * Describes a service provider by an optional name and an optional logo image, requiring at least
 * one of them, and writes both into a SafeParcelable parcel. The Builder gathers the two values
 * and build() passes them to the constructor, so the rule is applied at build time. Public getters
 * wrap the values in Optional, while the Internal getters return the raw nullable values that the
 * parcel writer uses.
 */
package com.google.android.engage.common.datamodel;

import static validation.Checks.checkArgument;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** Represents details of a service provider. */
@SafeParcelable.Class(creator = "ServiceProviderCreator")
@Keep
public class ServiceProvider extends AbstractSafeParcelable {

  /**
   * Creator that Android uses to rebuild instances from a Parcel.
   */
  @NonNull
  public static final Parcelable.Creator<ServiceProvider> CREATOR = new ServiceProviderCreator();

  @SafeParcelable.Field(id = 1, getter = "getNameInternal")
  @Nullable
  private final String name;

  @SafeParcelable.Field(id = 2, getter = "getImageInternal")
  @Nullable
  private final Image image;

  @SafeParcelable.Constructor
  public ServiceProvider(
      @SafeParcelable.Param(id = 1) @Nullable String name,
      @SafeParcelable.Param(id = 2) @Nullable Image image) {
    // Example: name "" with a null image fails the check; name "" with an image passes, and
    // getName() then returns absent.
    checkArgument(
        "Either the name or the logo image of the service provider has to be specified",
        !TextUtils.isEmpty(name) || image != null);
    this.name = name;
    this.image = image;
  }

  /** Returns the logo image of the service provider. */
  @NonNull
  public com.google.common.base.Optional<Image> getImage() {
    // fromNullable maps a null image to absent.
    return com.google.common.base.Optional.fromNullable(image);
  }

  @Nullable
  public Image getImageInternal() {
    return image;
  }

  /** Returns the name of the service provider. */
  @NonNull
  public com.google.common.base.Optional<String> getName() {
    // An empty name is reported as absent, the same as null.
    if (!TextUtils.isEmpty(name)) {
      return com.google.common.base.Optional.of(name);
    } else {
      return com.google.common.base.Optional.absent();
    }
  }

  @Nullable
  public String getNameInternal() {
    return name;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // beginObjectHeader reserves a header and returns its position, which finishObjectHeader needs
    // to record the written length; the two calls must bracket all field writes.
    int size = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 and 2 must match the Field and Param ids above so the creator reads each value back
    // into the right slot.
    SafeParcelWriter.writeString(dest, 1, getNameInternal(), false);
    SafeParcelWriter.writeParcelable(dest, 2, getImageInternal(), flags, false);
    SafeParcelWriter.finishObjectHeader(dest, size);
  }

  @Keep
  public static final class Builder {

    @Nullable private String name;
    @Nullable private Image image;

    /** Builds the {@link ServiceProvider}. */
    @NonNull
    public ServiceProvider build() {
      // A Builder with neither name nor image set fails here, through the constructor's check.
      return new ServiceProvider(name, image);
    }

    /** Sets the logo image of the target service provider. */
    @NonNull
    public Builder setImage(@NonNull Image image) {
      this.image = image;
      return this;
    }

    /** Sets the name of the target service provider. */
    @NonNull
    public Builder setName(@NonNull String name) {
      this.name = name;
      return this;
    }
  }
}
