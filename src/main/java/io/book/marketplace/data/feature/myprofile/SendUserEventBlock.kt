/*
 * Reports one user event by calling the "user-trackUserEvent" function with the given event id as
 * the map's only "event_id" entry.
 */
package io.book.marketplace.data.feature.myprofile

import java.util.Collections
import io.book.marketplace.data.firestore.Functions

class SendUserEventBlock(
    private val functions: Functions,
    private val eventId: String,
) {

    suspend operator fun invoke() {
        val dataMap = Collections.singletonMap("event_id", eventId)
        functions.callUnit("user-trackUserEvent", dataMap)
    }
}
