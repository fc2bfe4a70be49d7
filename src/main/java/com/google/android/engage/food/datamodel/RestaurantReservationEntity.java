/*
 * Reservation entity for restaurants that adds a required location, a required start time and an
 * optional table size to ReservationEntity. The constructor passes ids 1 to 6 and the entity id to
 * the base class, then checks the location and start time against null before storing them. The
 * getters expose the location directly, the start time as a primitive long and the table size as a
 * Guava Optional. writeToParcel writes both base and own fields under the constructor's ids so
 * that RestaurantReservationEntityCreator can rebuild the object.
 */
package com.google.android.engage.food.datamodel;

import static validation.ArgumentChecks.checkArgument;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.engage.common.datamodel.Address;
import com.google.android.engage.common.datamodel.ReservationEntity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

/** Food entity class for restaurant reservations. */
@KeepForSdk
@KeepName
@SafeParcelable.Class(creator = "RestaurantReservationEntityCreator")
public class RestaurantReservationEntity extends ReservationEntity {

  @SafeParcelable.Field(
      id = 7,
      getter = "getLocation")
  private final Address location;

  /**
   * Stored as a boxed Long, so it can hold null until the constructor's check runs; the getter
   * unboxes it.
   */
  @SafeParcelable.Field(
      id = 8,
      getter = "getReservationStartTime")
  private final Long reservationStartTime;

  /**
   * May be null; getTableSize reports a null as absent.
   */
  @Nullable
  @SafeParcelable.Field(
      id = 9,
      getter = "getTableSizeInternal")
  private final Integer tableSize;

  @SafeParcelable.Constructor
  public RestaurantReservationEntity(
      @SafeParcelable.Param(id = 1) int entityType,
      @SafeParcelable.Param(id = 2) @NonNull List posterImages,
      @SafeParcelable.Param(id = 3) @NonNull Uri actionUri,
      @SafeParcelable.Param(id = 4) @NonNull String title,
      @Nullable @SafeParcelable.Param(id = 5) String description,
      @SafeParcelable.Param(id = 6) @NonNull List subtitleList,
      @SafeParcelable.Param(id = 7) @NonNull Address location,
      @SafeParcelable.Param(id = 8) @NonNull Long reservationStartTime,
      @Nullable @SafeParcelable.Param(id = 9) Integer tableSize,
      @Nullable @SafeParcelable.Param(id = 1000) String entityId) {
    // The base constructor runs first and handles the title, description and subtitle list, not
    // this class.
    super(entityType, posterImages, actionUri, title, description, subtitleList, entityId);

    // Validate input parameters.
    checkArgument("Restaurant location cannot be empty", location != null);
    this.location = location;
    // Both checks come after the super call, so they run only once the base fields are set.
    checkArgument("Reservation start time cannot be empty", reservationStartTime != null);
    this.reservationStartTime = reservationStartTime;
    this.tableSize = tableSize;
  }

  /** Returns the Location of the restaurant. */
  @NonNull
  public Address getLocation() {
    return location;
  }

  /** Returns the start time of the reservation. */
  public long getReservationStartTime() {
    // This auto-unboxes the Long field, so a null would throw NullPointerException here; the
    // constructor's null check is what guards it.
    return reservationStartTime;
  }

  /** Returns the size of the allocated table for the reservation. */
  @NonNull
  public Optional<Integer> getTableSize() {
    // For example, a table size of 4 gives Optional.of(4), and null gives Optional.absent().
    return Optional.fromNullable(tableSize);
  }

  @NonNull
  public static final Parcelable.Creator<RestaurantReservationEntity> CREATOR =
      new RestaurantReservationEntityCreator();

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int spb = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, /* fieldId= */ 1, getEntityType());
    SafeParcelWriter.writeTypedList(dest, /* fieldId= */ 2, getPosterImages(), /* release= */ false);
    SafeParcelWriter.writeParcelable(dest, /* fieldId= */ 3, getActionUri(), flags, /* release= */ false);
    SafeParcelWriter.writeString(dest, 4, getTitle(), /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeString(
        dest, /* fieldId= */ 5, description, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeStringList(
        dest, /* fieldId= */ 6, getSubtitleList(), /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeParcelable(dest, /* fieldId= */ 7, getLocation(), flags, /* release= */ false);
    // getReservationStartTime returns a primitive long, which is boxed back to a Long for
    // writeLongObject.
    SafeParcelWriter.writeLongObject(
        dest,
        /* fieldId= */ 8,
        getReservationStartTime(),
        /* releaseAfterWrite= */ false);
    // Writes the raw field, which may be null, rather than the Optional returned by getTableSize.
    SafeParcelWriter.writeIntegerObject(dest, /* fieldId= */ 9, tableSize, /* releaseAfterWrite= */ false);
    SafeParcelWriter.writeString(
        dest, /* fieldId= */ 1000, getEntityIdInternal(), /* releaseAfterWrite= */ false);
    // Closes the header opened at the start, recording this object's length.
    SafeParcelWriter.finishObjectHeader(dest, spb);
  }
}
