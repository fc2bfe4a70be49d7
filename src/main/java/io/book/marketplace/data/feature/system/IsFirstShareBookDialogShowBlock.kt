package io.book.marketplace.data.feature.system

import kotlinx.coroutines.flow.first

class IsFirstShareBookDialogShowBlock(
    private val store: SystemPreferencesStore,
) {
    /**
     * Returns false only when the key holds a stored true.
     */
    suspend operator fun invoke(): Boolean {
        // Takes one snapshot, so writes made afterwards are not seen.
        val prefs = store.dataStore.data.first()
        // Если значение не найдено, возвращаем true (это первый показ)
        return prefs[store.shareBookDialogShownKey]?.not() ?: true
    }
}
