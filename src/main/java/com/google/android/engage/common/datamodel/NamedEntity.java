/*
 * Adds a required name to an entity. Subclass builders collect it through setName, and the
 * constructor passes the other values up to Entity before it validates and stores the name, which
 * is parceled under field id 3 through getName.
 */
package com.google.android.engage.common.datamodel;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

/** An abstract class adding a name to an entity. */
@KeepName
@KeepForSdk
public abstract class NamedEntity extends Entity {
  /** Builder for constructing {@link NamedEntity}. */
  @Keep
  public abstract static class Builder<T extends NamedEntity.Builder> extends Entity.Builder<T> {
    @NonNull protected String name;

    @NonNull
    @Override
    public abstract NamedEntity build();

    @NonNull
    public T setName(@NonNull String name) {
      this.name = name;
      // The unchecked cast to T lets a subclass builder keep its own type through chained setters.
      return (T) this;
    }
  }

  @NonNull
  @SafeParcelable.Field(id = 3, getter = "getName")
  protected final String name;

  @SafeParcelable.Constructor
  public NamedEntity(@SafeParcelable.Param(id = 1) int entityType, @SafeParcelable.Param(id = 2)
      List verticalPool, @SafeParcelable.Param(id = 3) String name, @Nullable
      @SafeParcelable.Param(id = 1000) String callerSuppliedId) {
    super(entityType, verticalPool, callerSuppliedId);
    // TextUtils.isEmpty is true for both null and a zero-length string, so either one fails this
    // check, while a name made only of spaces passes.
    ArgumentChecks.checks.checkArgument("Name cannot be empty", !TextUtils.isEmpty(name));
    this.name = name;
  }

  @NonNull
  public String getName() {
    return this.name;
  }
}
