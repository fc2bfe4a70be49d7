/*
 * Holds what the main screen shows and the one-shot requests it must act on. EMPTY is the starting
 * state, with nothing to show and no pending reader book or event.
 */
package io.book.marketplace.ui.feature.main

import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

data class MainState(
    val lastBook: UserBookInfo?,
    val showLastBook: Boolean,
    val showGiftsBadge: Boolean,
    val openReader: Book?,
    /** A one-shot request for the screen; cleared once handled. */
    val event: MainEvent? = null,
) {
    companion object {
        val EMPTY = MainState(
            lastBook = null,
            showLastBook = false,
            showGiftsBadge = false,
            openReader = null
        )
    }
}
