/*
 * Delegates to the store's markFirstShareBookDialogShown and returns its result unchanged.
 */
package io.book.marketplace.data.feature.system

class SetFirstShareBookPopupShownContinuation(
    private val store: SystemPreferencesStore,
) {
    suspend fun run() = store.markFirstShareBookDialogShown()
}
