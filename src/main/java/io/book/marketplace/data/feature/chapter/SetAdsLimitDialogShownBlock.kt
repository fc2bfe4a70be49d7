/*
 * Marks a book as having shown the ad-limit dialog by adding its id to a stored string set.
 */
package io.book.marketplace.data.feature.chapter

import androidx.datastore.preferences.core.MutablePreferences
import io.book.marketplace.domain.common.model.BookId

class SetAdsLimitDialogShownBlock(
    private val repository: ChaptersRepositoryImpl,
    private val bookId: BookId,
) {
    
    suspend operator fun invoke(prefs: MutablePreferences) {
        // A missing key counts as empty, and a duplicate id leaves the set unchanged.
        val currentSet = prefs[repository.adLimitBooksKey] ?: emptySet()
        prefs[repository.adLimitBooksKey] = currentSet + bookId.value
    }
}
