/*
 * Lists every event the library screen can raise as a closed set of types, so a when over it can
 * be checked for exhaustiveness without an else branch.
 */
package io.book.marketplace.ui.feature.library

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.library.model.LibraryTab
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

sealed interface LibraryAction {
    class SelectTab(val value: LibraryTab) : LibraryAction
    /**
     * Takes no argument and stands only for the reading tab, while SelectTab carries any tab.
     */
    object SelectReadingTab : LibraryAction
    object OpenLibraryScreen : LibraryAction
    object Back : LibraryAction
    object Retry : LibraryAction
    class SetReadingState(val readingState: UserBookInfo.ReadingState) : LibraryAction
    class OpenBook(val value: BookId) : LibraryAction
    object OpenSearch : LibraryAction
    object OpenFilter : LibraryAction
}
