/*
 * Mutable accumulator of integer cluster ids, later frozen into ClusterMetadata.
 */
package app.engage;

import com.google.common.collect.ImmutableList;

public final class ClusterIdsBuilder {
  public final ImmutableList.Builder<Integer> ids = ImmutableList.builder();
}
