/*
 * Calls the backend function "user-setId" with a one-entry map that holds the device id under the
 * key "device", and returns nothing.
 */
package io.book.marketplace.data.feature.myprofile

import java.util.Collections
import io.book.marketplace.data.firestore.Functions

class SendDeviceIdBlock(
    private val functions: Functions,
    private val deviceId: String,
) {

    suspend operator fun invoke() {
        val dataMap = Collections.singletonMap("device", deviceId)
        functions.callUnit("user-setId", dataMap)
    }
}
