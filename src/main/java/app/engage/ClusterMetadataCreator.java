/*
 * Rebuilds ClusterMetadata from a Parcel laid out as an id count followed by that many ints,
 * collecting them in a ClusterIdsBuilder.
 */
package app.engage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.engage.service.ClusterMetadata;

public final class ClusterMetadataCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    ClusterIdsBuilder clusterIdsBuilder = new ClusterIdsBuilder();
    int count = parcel.readInt();
    // A zero or negative count reads no further ints and yields metadata with no ids.
    if (count > 0) {
      for (int i = 0; i < count; i++) {
        Integer clusterId = parcel.readInt();
        clusterIdsBuilder.ids.add(clusterId);
      }
    }
    return new ClusterMetadata(clusterIdsBuilder);
  }

  @Override
  public final Object[] newArray(int i) {
    return new ClusterMetadata[i];
  }
}
