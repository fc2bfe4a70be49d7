/*
 * Describes a reorder cluster: a required action link Uri, a non-negative item count, a required
 * non-empty title, and poster images and item labels. Callers fill the Builder's public fields and
 * its two list builders, and build() runs the constructor. The constructor validates each field in
 * turn and snapshots both lists. Unlike the other food clusters here, the title is a plain String
 * rather than an Optional. writeToParcel appends, after BaseCluster's fields, the count, the Uri,
 * the title, then size-prefixed images and labels.
 */
package com.google.android.play.engage.food.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.BaseCluster;
import com.google.android.play.engage.common.datamodel.Image;
import com.google.common.collect.ImmutableList;

import checks.Checks;
import tags.ReorderClusterTag;

/** Represents a cluster of items to reorder. */
@KeepName
public class ReorderCluster extends BaseCluster {

  @NonNull
  public static final Parcelable.Creator<ReorderCluster> CREATOR =
      new ReorderClusterCreator();

  private final Uri actionLinkUri;
  private final int numberOfItems;
  /**
   * Never null or empty once constructed, because of the title check in the constructor.
   */
  private final String title;
  private final ImmutableList<Image> posterImages;
  private final ImmutableList<String> itemLabels;

  public ReorderCluster(Builder builder, ReorderClusterTag tag) {
    Checks.checkArgument(
        "Action link Uri cannot be empty",
        builder.actionLinkUri != null);

    this.actionLinkUri = builder.actionLinkUri;
    // Negative counts are rejected; zero is accepted.
    Checks.checkArgument(
        "Number of items cannot be less than 0",
        builder.numberOfItems >= 0);

    this.numberOfItems = builder.numberOfItems;
    // A null or empty title is rejected outright; there is no absent fallback as with the other
    // clusters' titles.
    Checks.checkArgument(
        "Title cannot be empty",
        !TextUtils.isEmpty(builder.title));

    this.title = builder.title;
    // Both list builders are snapshotted here, so items added to them afterwards do not affect
    // this cluster.
    this.posterImages = builder.posterImagesBuilder.build();
    this.itemLabels = builder.itemLabelsBuilder.build();

    // Either list is enough: 3 items with two images and no labels passes, 3 with neither fails,
    // and 0 with neither passes because the check is skipped.
    if (builder.numberOfItems > 0) {
      // The lists can be empty if the number of items is 0.
      Checks.checkArgument(
          "Either poster images or item labels must be passed",
          !this.posterImages.isEmpty() || !this.itemLabels.isEmpty());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @NonNull
  public Uri getActionLinkUri() {
    return actionLinkUri;
  }

  @Override
  public int getClusterType() {
    // Fixed cluster type value returned for every ReorderCluster.
    return 5;
  }

  @NonNull
  public ImmutableList<String> getItemLabels() {
    return itemLabels;
  }

  public int getNumberOfItems() {
    return numberOfItems;
  }

  @NonNull
  public ImmutableList<Image> getPosterImages() {
    return posterImages;
  }

  @NonNull
  public String getTitle() {
    return title;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(numberOfItems);
    Uri.writeToParcel(dest, actionLinkUri);
    // Written with no presence flag because the constructor guarantees a non-empty title.
    dest.writeString(title);

    if (posterImages.isEmpty()) {
      dest.writeInt(0);
    } else {
      // Each list is prefixed by its size, and an empty list writes only 0, so a cluster with
      // neither images nor labels ends with two 0 ints.
      dest.writeInt(posterImages.size());
      dest.writeTypedList(posterImages);
    }

    if (itemLabels.isEmpty()) {
      dest.writeInt(0);
    } else {
      dest.writeInt(itemLabels.size());
      dest.writeStringList(itemLabels);
    }
  }

  /** Builder for {@link ReorderCluster}. */
  public static final class Builder extends BaseCluster.Builder {

    public final ImmutableList.Builder<Image> posterImagesBuilder =
        ImmutableList.builder();
    public final ImmutableList.Builder<String> itemLabelsBuilder =
        ImmutableList.builder();

    public int numberOfItems;
    public Uri actionLinkUri;
    public String title;

    @NonNull
    @Override
    public final BaseCluster build() {
      // The tag argument is passed as null, and the constructor does not read it.
      return new ReorderCluster(this, null);
    }
  }
}
