package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.domain.common.model.BookId

/**
 * The book details pager: one page state per book id, the current book among them, and the
 * screen-wide flags (banner, share progress and onboarding).
 */
internal data class BookDetailsScreenState(
    val currentBookId: BookId,
    val booksDetailsState: List<BookDetailsState>,
    val openStoryOnlyUpdates: Boolean,
    val openBanner: Boolean,
    val scrollChaptersList: Boolean,
    val showShareOnboarding: Boolean = false,
    val isShareLoading: Boolean = false,
    val isShareError: Boolean = false,
) {
    val currentBooksDetailsState: BookDetailsState
        get() = booksDetailsState.first { it.bookId == currentBookId }

    fun findCurrentBookIndex(): Int = booksDetailsState.indexOfFirst { it.bookId == currentBookId }
}
