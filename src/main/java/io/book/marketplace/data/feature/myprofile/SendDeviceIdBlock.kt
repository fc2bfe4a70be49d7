package io.book.marketplace.data.feature.myprofile

import collections.MapUtils
import io.book.marketplace.data.firestore.Functions

internal class SendDeviceIdBlock(
    private val functions: Functions,
    private val deviceId: String,
) {

    suspend operator fun invoke() {
        // The payload holds a single entry keyed "device"; no result is read back.
        val dataMap = MapUtils.singleEntryMap("device", deviceId)
        functions.callUnit("user-setId", dataMap)
    }
}
