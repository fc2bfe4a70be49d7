/*
 * Immutable list of cluster ids to publish. It is snapshotted from the Builder at construction, so
 * ids added to the Builder later do not change it.
 */
package app.engage;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

@KeepForSdk
public final class ClusterRequest {
  public final ImmutableList<Integer> clusterIds;

  @KeepForSdk
  public static final class Builder {
    public final ImmutableList.Builder<Integer> clusterIds = ImmutableList.builder();
  }

  public ClusterRequest(Builder builder) {
    this.clusterIds = builder.clusterIds.build();
  }
}
