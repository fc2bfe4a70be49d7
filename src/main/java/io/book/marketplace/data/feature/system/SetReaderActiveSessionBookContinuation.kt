/*
 * Calls the store's setActiveSessionBookId with null on every run and never passes a book id.
 */
package io.book.marketplace.data.feature.system

class SetReaderActiveSessionBookContinuation(
    private val store: SystemPreferencesStore,
) {
    suspend fun run() = store.setActiveSessionBookId(null)
}
