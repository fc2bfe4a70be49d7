/*
 * Holds the paging state for a best-match block and keeps each book's library info up to date.
 * Construction makes one entry per book with no user info and starts on the middle page. It then
 * launches one observer per book on the given scope, and each successful result replaces that
 * book's entry. selectPage only changes the current position. The observers run for as long as the
 * scope lives.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.base.utils.replaceWhere
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.base.StateHolder
import io.book.marketplace.ui.feature.discover.DiscoverAnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import userbooks.UserBooksRepository

class BestMatchStateHolderImpl(
    val block: DiscoverBlock.BestMatch,
    private val coroutineScope: CoroutineScope,
    private val userBooksRepository: UserBooksRepository,
    private val discoverAnalytics: DiscoverAnalyticsTracker,
) : StateHolder<StandardTabView.State>(
    initialState = StandardTabView.State(
        books = block.books.map { BookWithUserInfoState(it, null, false) },
        currentPosition = block.books.size / 2
    ),
), StandardTabView {

    init {
        mutableState.value.books.forEach { book ->
            val bookId = book.book.id
            userBooksRepository.observeUserBookInfo(bookId = bookId)
                .mapNotNull { it.getOrNull() }
                .onEach { bookInfo: UserBookInfo ->
                    // The book is looked up when the value arrives, so the update replaces the
                    // latest state entry and not an older copy; a book no longer present is skipped.
                    val current = mutableState.value.books.firstOrNull { it.book.id == bookId }
                    if (current != null) {
                        update { withLibraryInfo(current, bookInfo) }
                    }
                }
                .launchIn(coroutineScope)
        }
    }

    override fun selectPage(position: Int) {
        update { copy(currentPosition = position) }
    }

    // The list comes from mutableState, not from the receiver. The entry whose id matches is
    // replaced through replaceWhere, and inLibraryTemp is set from the fresh info.
    private fun StandardTabView.State.withLibraryInfo(
        book: BookWithUserInfoState,
        bookInfo: UserBookInfo,
    ): StandardTabView.State = copy(
        books = mutableState.value.books.replaceWhere(
            element = book.copy(
                userBookInfo = bookInfo,
                inLibraryTemp = bookInfo.inLibrary,
            ),
            predicate = { it.isSameBook(book) }
        )
    )

    private fun BookWithUserInfoState.isSameBook(otherBook: BookWithUserInfoState): Boolean =
        this.book.id == otherBook.book.id
}
