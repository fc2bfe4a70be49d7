package io.book.marketplace.data.feature.book

import androidx.datastore.preferences.core.MutablePreferences
import io.book.marketplace.domain.common.model.BookId

// Adds the book id to the stored set of books with granted adult permission.
class SetAdultPermissionForBookGrantedSuspendLambda(
    private val repository: BookRepository,
    private val bookId: BookId,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // A missing key reads as null, so the first grant starts from an empty set.
        val bookIds = prefs[repository.adultBooksVisitedPreferenceKey].orEmpty()
        // Adding an id already in the set leaves it unchanged.
        prefs[repository.adultBooksVisitedPreferenceKey] = bookIds + bookId.value
    }
}
