/*
 * Resets the stored set of books marked for the ad-limit dialog inside a preferences edit.
 */
package io.book.marketplace.data.feature.chapter

import androidx.datastore.preferences.core.MutablePreferences

class ClearAdsLimitDialogsShownBlock(private val repository: ChaptersRepositoryImpl) {
    
    suspend operator fun invoke(prefs: MutablePreferences) {
        // Writes an empty set rather than removing the key.
        prefs[repository.adLimitBooksKey] = emptySet()
    }
}
