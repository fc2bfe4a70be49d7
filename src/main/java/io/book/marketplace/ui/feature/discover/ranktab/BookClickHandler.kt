/*
 * Binds one book to the event callback, so each click sends BookClicked carrying that book.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import io.book.marketplace.domain.feature.book.model.BookExtended

internal class BookClickHandler(
    private val book: BookExtended,
    private val actioner: (RankTabEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        actioner.invoke(RankTabEvent.BookClicked(book))
    }

}
