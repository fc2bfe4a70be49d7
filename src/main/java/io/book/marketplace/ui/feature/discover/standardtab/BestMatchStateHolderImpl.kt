package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.base.utils.replaceWhere
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.base.StateHolder
import io.book.marketplace.ui.feature.discover.DiscoverAnalyticsTracker
import io.book.marketplace.ui.feature.reader.audio.service.MappingFlow
import kotlinx.coroutines.CoroutineScope
import userbooks.UserBooksRepository

/**
 * Starts at the middle book. Five books give selectedIndex 2, four give 2, and an empty block
 * gives 0.
 */
class BestMatchStateHolderImpl(
    val block: DiscoverBlock.BestMatch,
    private val coroutineScope: CoroutineScope,
    private val userBooksRepository: UserBooksRepository,
    private val discoverAnalytics: DiscoverAnalyticsTracker,
) : StateHolder<StandardTabView.StandardTabState>(
    initialState = StandardTabView.StandardTabState(
        books = block.books.map { BookWithUserInfoState(it, null, false) },
        selectedIndex = block.books.size / 2
    ),
), StandardTabView {

    init {
        // Subscribes once for each book present at construction. Each subscription runs as long as
        // coroutineScope does.
        mutableState.value.books.forEach { book ->
            val bookId = book.book.id
            val userBookFlow = kotlinx.coroutines.flow.h_2.h(userBooksRepository.observeUserBookInfo(bookId = bookId))
            val wrappedFlow = kotlinx.coroutines.flow.O_2(DelegatingFlow(userBookFlow, 0))
            kotlinx.coroutines.flow.h_2.n(
                MappingFlow(wrappedFlow, { bookInfo: UserBookInfo ->
                    // Книга ищется в текущем состоянии; если её там нет, обновление пропускается
                    val current = mutableState.value.books.firstOrNull { it.book.id == bookId }
                    // The book is looked up when the value arrives, so the update replaces the
                    // latest state entry and not an older copy.
                    if (current != null) {
                        update { state -> state.withLibraryInfo(current, bookInfo) }
                    }
                }, 1),
                coroutineScope
            )
        }
    }

    override fun selectPage(index: Int) {
        update { it.copy(selectedIndex = index) }
    }

    // Every emission sets inLibraryTemp back to the repository value, replacing any pending local
    // toggle.
    private fun StandardTabView.StandardTabState.withLibraryInfo(
        book: BookWithUserInfoState,
        bookInfo: UserBookInfo,
    ): StandardTabView.StandardTabState = copy(
        books = mutableState.value.books.replaceWhere(
            element = book.copy(
                userBookInfo = bookInfo,
                inLibraryTemp = bookInfo.inLibrary,
            ),
            predicate = { it.isSameBook(book) }
        )
    )

    // Matches on id only, so the entry is still replaced when its other fields differ.
    private fun BookWithUserInfoState.isSameBook(otherBook: BookWithUserInfoState): Boolean =
        this.book.id == otherBook.book.id
}
