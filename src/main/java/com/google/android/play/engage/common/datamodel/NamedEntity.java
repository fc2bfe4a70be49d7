package com.google.android.play.engage.common.datamodel;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;

import validation.Preconditions;

/** Represents a generic entity that has a name. Use one of the sub-types of this class. */
@KeepName
public abstract class NamedEntity extends Entity {

  private final String name;

  public NamedEntity(@NonNull NamedEntity.Builder<?> builder) {
    super(builder);
    // The check runs on the builder's value, so a null or empty name fails before the field is
    // set.
    Preconditions.checkArgument("Name cannot be empty", !TextUtils.isEmpty(builder.name));
    this.name = builder.name;
  }

  /** Returns the name of this entity. This is mandatory. */
  @NonNull
  public String getName() {
    return name;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The name follows the poster images, matching readNamedEntityFromParcel, which reads the base
    // fields first.
    dest.writeString(name);
  }

  /** A builder that holds the name of a {@link NamedEntity}. */
  @Keep
  public abstract static class Builder<T extends Builder> extends Entity.Builder {

    @NonNull protected String name;

    @Override
    @NonNull
    public abstract NamedEntity build();

    /**
     * Sets the name of this entity.
     *
     * @param name A non-null name.
     */
    @NonNull
    public T setName(@NonNull String name) {
      this.name = name;
      return (T) this;
    }

    @Override
    @NonNull
    public Entity.Builder readFromParcel(@NonNull Parcel in) {
      // Overridden so a plain readFromParcel call also reads the name.
      return readNamedEntityFromParcel(in);
    }

    @NonNull
    public T readNamedEntityFromParcel(@NonNull Parcel in) {
      super.readFromParcel(in);
      String name = in.readString();
      // A null or empty name from the parcel leaves the builder's name unchanged. If that is still
      // null or empty, building fails the name check.
      if (!TextUtils.isEmpty(name)) {
        setName(name);
      }
      return (T) this;
    }
  }
}
