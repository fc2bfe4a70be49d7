/*
 * Describes a shopping-list cluster: a required action link Uri, a non-negative item count, text
 * labels for the items and an optional title. Callers fill the Builder's public fields and its
 * label builder, then build() runs the constructor. The constructor validates the values and
 * snapshots the labels. When numberOfItems is positive, at least one label is required.
 * writeToParcel appends, after BaseCluster's fields, the count, the Uri, a flag-prefixed title and
 * a size-prefixed string list.
 */
package com.google.android.play.engage.food.datamodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.engage.common.datamodel.BaseCluster;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import checks.Checks;
import tags.FoodShoppingListTag;

/** Represents a food shopping list cluster. */
@KeepName
public class FoodShoppingList extends BaseCluster {

  @NonNull
  public static final Parcelable.Creator<FoodShoppingList> CREATOR =
      new FoodShoppingListCreator();

  private final Uri actionLinkUri;
  private final int numberOfItems;
  private final ImmutableList<String> itemLabels;
  private final Optional<String> title;

  public FoodShoppingList(Builder builder, FoodShoppingListTag tag) {
    // Action link Uri is always required, so it can be assumed present.
    Checks.checkArgument(
        "Action link Uri cannot be empty",
        builder.actionLinkUri != null);

    this.actionLinkUri = builder.actionLinkUri;
    // Negative counts are rejected; zero is accepted and skips the label check below.
    Checks.checkArgument(
        "Number of items cannot be less than 0",
        builder.numberOfItems >= 0);

    this.numberOfItems = builder.numberOfItems;
    // The label snapshot is taken before the check so that the check tests the immutable list
    // actually stored.
    this.itemLabels = builder.itemLabelsBuilder.build();

    // Only non-emptiness is checked: numberOfItems 2 with no labels fails, but 2 with a single
    // label passes, because the label count need not equal numberOfItems.
    if (builder.numberOfItems > 0) {
      // The list can be empty if the number of items is 0.
      Checks.checkArgument(
          "Item labels cannot be empty",
          !this.itemLabels.isEmpty());
    }

    // An empty title string is stored as absent, the same as null.
    this.title = TextUtils.isEmpty(builder.title) ? Optional.absent() : Optional.of(builder.title);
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
    // Fixed cluster type value returned for every FoodShoppingList.
    return 7;
  }

  @NonNull
  public ImmutableList<String> getItemLabels() {
    return itemLabels;
  }

  public int getNumberOfItems() {
    return numberOfItems;
  }

  @NonNull
  public Optional<String> getTitle() {
    return title;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Fields are written as count, Uri, title, then labels, and a reader must follow this order.
    dest.writeInt(numberOfItems);
    Uri.writeToParcel(dest, actionLinkUri);

    if (!title.isPresent()) {
      dest.writeInt(0);
    } else {
      dest.writeInt(1);
      dest.writeString(title.get());
    }

    if (itemLabels.isEmpty()) {
      dest.writeInt(0);
    } else {
      // Labels are preceded by their count, so two labels write 2 and then the string list; an
      // empty list writes a single 0 and nothing else.
      dest.writeInt(itemLabels.size());
      dest.writeStringList(itemLabels);
    }
  }

  /** Builder for {@link FoodShoppingList}. */
  public static final class Builder extends BaseCluster.Builder {

    public final ImmutableList.Builder<String> itemLabelsBuilder =
        ImmutableList.builder();

    public int numberOfItems;
    public Uri actionLinkUri;
    public String title;

    @NonNull
    @Override
    public final BaseCluster build() {
      // The tag argument is passed as null, and the constructor does not read it.
      return new FoodShoppingList(this, null);
    }
  }
}
