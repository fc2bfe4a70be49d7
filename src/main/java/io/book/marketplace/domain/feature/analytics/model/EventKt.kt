/*
 * Builds an Event from typed Param entries by unwrapping each entry to its raw value before
 * construction.
 */
@file:JvmName("EventKt")

package io.book.marketplace.domain.feature.analytics.model

fun EventSafe(
    name: String,
    page: String?,
    params: Map<String, Event.Param>,
    isMarketing: Boolean = false
): Event = Event(name, page, params.mapValues { it.value.value }, isMarketing)
