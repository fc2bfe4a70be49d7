/*
 * Holds the fields shared by order tracking clusters: a title, poster images, a status, an order
 * time and an action link, plus an optional ready time window, item count, description and order
 * value. The constructor checks the required fields and the item count before storing them. Every
 * field is final, so an instance does not change after construction. Required fields come back
 * from their getters as stored, while the optional ones are wrapped in Guava Optional. Field ids 2
 * to 10 match the constructor parameter ids so the parcelable machinery can rebuild an instance,
 * and ids 1, 1000 and 1002 are handed to the base cluster.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.base.Optional;

import java.util.List;

import validation.Check;

/**
 * The BaseOrderTrackingCluster class, which provides the raw data structure to represent the common
 * fields of an order tracking cluster.
 */
@KeepForSdk
@KeepName
public abstract class BaseOrderTrackingCluster extends BaseCluster {

    /**
     * Required; the constructor rejects a null or zero-length title.
     */
    @NonNull
    @SafeParcelable.Field(getter = "getTitle", id = 2)
    protected final String title;

    /**
     * Stored exactly as passed in, with no emptiness check, and readable both directly and through
     * getPosterImages.
     */
    @NonNull
    @SafeParcelable.Field(getter = "getPosterImages", id = 3)
    public final List<Image> posterImages;

    @NonNull
    @SafeParcelable.Field(getter = "getStatus", id = 4)
    protected final String status;

    /**
     * Boxed so that a missing time arrives as null, which the constructor check then catches.
     */
    @NonNull
    @SafeParcelable.Field(getter = "getOrderTime", id = 5)
    protected final Long orderTime;

    @NonNull
    @SafeParcelable.Field(getter = "getActionLinkUri", id = 6)
    protected final Uri actionLinkUri;

    /**
     * Fields with ids 7 to 10 may be null; the public getters below hide that by returning
     * Optional, while parceling reads them through the getters named in the annotations.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getOrderReadyTimeWindowInternal", id = 7)
    protected final OrderReadyTimeWindow orderReadyTimeWindow;

    @SafeParcelable.Field(getter = "getNumberOfItemsInternal", id = 8)
    @Nullable
    protected final Integer numberOfItems;

    @SafeParcelable.Field(getter = "getOrderDescriptionInternal", id = 9)
    @Nullable
    protected final String orderDescription;

    @Nullable
    @SafeParcelable.Field(getter = "getOrderValueInternal", id = 10)
    protected final Price orderValue;

    /** Constructor for BaseOrderTrackingCluster instances. */
    @SafeParcelable.Constructor
    public BaseOrderTrackingCluster(
            @SafeParcelable.Param(id = 1) int clusterType,
            @SafeParcelable.Param(id = 2) @NonNull String title,
            @SafeParcelable.Param(id = 3) @NonNull List posterImages,
            @SafeParcelable.Param(id = 4) @NonNull String status,
            @SafeParcelable.Param(id = 5) @NonNull Long orderTime,
            @SafeParcelable.Param(id = 6) @NonNull Uri actionLinkUri,
            @SafeParcelable.Param(id = 7) @Nullable OrderReadyTimeWindow orderReadyTimeWindow,
            @SafeParcelable.Param(id = 8) @Nullable Integer numberOfItems,
            @SafeParcelable.Param(id = 9) @Nullable String orderDescription,
            @SafeParcelable.Param(id = 10) @Nullable Price orderValue,
            @SafeParcelable.Param(id = 1000) boolean userConsentToSyncAcrossDevices,
            @SafeParcelable.Param(id = 1002) @Nullable AccountProfile accountProfile) {
        super(clusterType, userConsentToSyncAcrossDevices, accountProfile);
        // TextUtils.isEmpty is true for both null and empty strings, so this single check covers
        // both cases.
        Check.checkArgument("Title cannot be empty", !TextUtils.isEmpty(title));
        this.title = title;
        this.posterImages = posterImages;
        Check.checkArgument("Status cannot be empty", !TextUtils.isEmpty(status));
        this.status = status;
        Check.checkArgument("Order time cannot be empty", orderTime != null);
        this.orderTime = orderTime;
        Check.checkArgument("Action link Uri cannot be empty", actionLinkUri != null);
        this.actionLinkUri = actionLinkUri;
        this.orderReadyTimeWindow = orderReadyTimeWindow;
        // The null test comes first and short-circuits, so an absent count is accepted without
        // unboxing; a count of 0 passes and -1 fails.
        Check.checkArgument(
                "Number of items cannot be negative", numberOfItems == null || numberOfItems >= 0);
        this.numberOfItems = numberOfItems;
        this.orderDescription = orderDescription;
        this.orderValue = orderValue;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public List<Image> getPosterImages() {
        return posterImages;
    }

    @NonNull
    public String getStatus() {
        return status;
    }

    @NonNull
    public Long getOrderTime() {
        return orderTime;
    }

    @NonNull
    public Uri getActionLinkUri() {
        return actionLinkUri;
    }

    @NonNull
    public Optional<OrderReadyTimeWindow> getOrderReadyTimeWindow() {
        return Optional.fromNullable(orderReadyTimeWindow);
    }

    @NonNull
    public Optional<Integer> getNumberOfItems() {
        return Optional.fromNullable(numberOfItems);
    }

    @NonNull
    public Optional<String> getOrderDescription() {
        // Unlike the other optional getters, an empty string is also reported as absent: null or
        // "" give absent, while "Two pizzas" gives Optional.of("Two pizzas").
        return !TextUtils.isEmpty(orderDescription)
                ? Optional.of(orderDescription)
                : Optional.absent();
    }

    @NonNull
    public Optional<Price> getOrderValue() {
        return Optional.fromNullable(orderValue);
    }
}
