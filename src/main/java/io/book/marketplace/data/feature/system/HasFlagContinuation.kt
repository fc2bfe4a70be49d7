package io.book.marketplace.data.feature.system

class HasFlagContinuation(
    private val store: BaseSystemFlagsDataStore,
) {
    /**
     * Asks the store whether the flag [key] is set.
     */
    suspend fun run(key: String) = store.isFlagSet(key)
}
