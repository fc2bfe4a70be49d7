package io.book.marketplace.data.feature.myprofile

import collections.MapUtils
import io.book.marketplace.data.firestore.Functions

internal class SendUserEventBlock(
    private val functions: Functions,
    private val eventId: String,
) {

    suspend operator fun invoke() {
        // The payload holds a single entry keyed "event_id"; no result is read back.
        val dataMap = MapUtils.singleEntryMap("event_id", eventId)
        functions.callUnit("user-trackUserEvent", dataMap)
    }
}
