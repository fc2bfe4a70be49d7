/*
 * Immutable request carrying the entities added to its Builder, in insertion order, plus an
 * optional account profile.
 */
package app.engage;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import model.AccountProfile;
import model.Entity;

@KeepForSdk
public final class EntityUpdateRequest {
  public final ImmutableList<Entity> entities;
  public final Optional<AccountProfile> profile;

  @KeepForSdk
  public static final class Builder {
    public final ImmutableList.Builder<Entity> entities = ImmutableList.builder();
  }

  public EntityUpdateRequest(Builder builder) {
    // build() takes a snapshot, so entities added to the Builder afterwards do not reach this
    // request.
    this.entities = builder.entities.build();
    this.profile = Optional.fromNullable(null);
  }
}
