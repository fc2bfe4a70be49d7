/*
 * Holds the recommended-books screen's state: load and error flags, books with their chapters, the
 * selected index and its formatted chapter text.
 */
package io.book.marketplace.ui.feature.onboarding.steps.novels

import android.text.Spanned

import io.book.marketplace.domain.common.model.BookAndChapter
import io.book.marketplace.domain.feature.book.model.BookExtended

data class RecommendedBooksState(
    val isLoading: Boolean,
    val isError: Boolean,
    val booksAndChapters: List<BookAndChapter>?,
    val currentPosition: Int,
    val currentChapterContent: Spanned?,
) {
    /**
     * Null until books load, and rebuilt from booksAndChapters on every read.
     */
    val books: List<BookExtended>?
        get() = booksAndChapters?.map { it.book }
}
