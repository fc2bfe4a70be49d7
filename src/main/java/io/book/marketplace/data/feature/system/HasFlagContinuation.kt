package io.book.marketplace.data.feature.system

class HasFlagContinuation(
    private val store: BaseSystemFlagsDataStore,
) {
    /**
     * Always queries with null as the flag argument.
     */
    suspend fun run() = store.hasFlag(null)
}
