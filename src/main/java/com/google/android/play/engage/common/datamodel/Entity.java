package com.google.android.play.engage.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;

import validation.Preconditions;

import java.util.ArrayList;
import java.util.List;

/** Represents a generic entity with poster images. Use one of the sub-types of this class. */
@Keep
public abstract class Entity implements Parcelable {

  private final ImmutableList<Image> posterImages;

  public Entity(@NonNull Builder<?> builder) {
    this.posterImages = builder.posterImageBuilder.build();
    // Checked after building, so an entity built with no poster images fails here and never
    // exists.
    Preconditions.checkArgument("Poster images cannot be empty", !posterImages.isEmpty());
  }

  /** An entity should have a type. */
  public abstract int getEntityType();

  /** Returns the poster images of this entity. At least one image must be present. */
  @NonNull
  public ImmutableList<Image> getPosterImages() {
    return posterImages;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // The type comes first so Cluster.Builder can choose the creator before reading the rest of
    // the entity.
    dest.writeInt(getEntityType());
    if (posterImages.isEmpty()) {
      dest.writeInt(0);
    } else {
      // This count is written ahead of writeTypedList, which records its own length as well.
      // readFromParcel consumes this count before calling readTypedList.
      dest.writeInt(posterImages.size());
      dest.writeTypedList(posterImages);
    }
  }

  /** To be implemented by all subclasses of {@link Entity}. */
  @Keep
  public abstract static class Builder<T extends Builder> {

    @NonNull protected final ImmutableList.Builder<Image> posterImageBuilder = ImmutableList.builder();

    /**
     * Adds a poster image to a {@link Entity} from a given {@link Image}.
     *
     * @param image the {@link Image} to add
     */
    @NonNull
    public T addPosterImage(@NonNull Image image) {
      posterImageBuilder.add(image);
      return (T) this;
    }

    /**
     * Adds poster images to a {@link Entity} from a given {@link java.util.List} of {@link Image}.
     *
     * @param images the {@link java.util.List} of {@link Image} to add
     */
    @NonNull
    public T addPosterImages(@NonNull List<Image> images) {
      // Images are appended after any already added, and duplicates are kept.
      posterImageBuilder.addAll(images);
      return (T) this;
    }

    @NonNull
    public abstract Entity build();

    @NonNull
    public T readFromParcel(@NonNull Parcel in) {
      int poserImagesLength = in.readInt();
      // With a count of zero or less, readTypedList is not called, which matches the empty branch
      // of writeToParcel, where no typed list is written.
      if (poserImagesLength > 0) {
        ArrayList<Image> images = new ArrayList<>();
        in.readTypedList(images, Image.CREATOR);
        addPosterImages(images);
      }
      return (T) this;
    }
  }
}
