/*
 * Holds the clusters taken from a ClusterListBuilder and writes them to a Parcel as a count
 * followed by each cluster's own data. The constructor rejects a builder that produced no
 * clusters.
 */
package com.google.android.play.engage.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.play.engage.common.datamodel.BaseCluster;
import com.google.common.collect.ImmutableList;

import checks.Preconditions;

import java.util.List;

import clusterlist.ClusterListBuilder;
import clusterlist.ClusterListCreator;

/**
 *  Represents a list of clusters.
 */
@Keep
public class ClusterList implements Parcelable {

  @NonNull
  public static final Parcelable.Creator<ClusterList> CREATOR = new ClusterListCreator();

  private final ImmutableList<BaseCluster> clusters;

  public ClusterList(@NonNull ClusterListBuilder clusterListBuilder) {
    clusters = clusterListBuilder.clustersBuilder.build();
    Preconditions.checkArgument("Cluster list cannot be empty", !clusters.isEmpty());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @NonNull
  public ImmutableList<BaseCluster> getClusters() {
    return clusters;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    List<BaseCluster> castedClusters = clusters;

    if (clusters.isEmpty()) {
      dest.writeInt(0);
    } else {
      int clusterCount = clusters.size();
      // The count comes before the clusters so a reader knows how many to read back. For example,
      // two clusters write 2 and then the fields of each cluster in list order.
      dest.writeInt(clusterCount);
      for (int i = 0;  i < clusterCount; i++) {
        // Each cluster writes its own fields, so the bytes depend on its concrete type.
        castedClusters.get(i).writeToParcel(dest, flags);
      }
    }
  }

}
