/*
 * Delegates to the flags store's readFlags and returns its result unchanged.
 */
package io.book.marketplace.data.feature.system

class FlagsSetContinuation(
    private val store: BaseSystemFlagsDataStore,
) {
    suspend fun run() = store.readFlags()
}
