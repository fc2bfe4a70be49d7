/*
 * Turns a book tap in the alternate Books layout into a BookClick action carrying the model and
 * the block's blockId.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel

internal class BookDetailsTapHandler(

    val onAction: (DiscoverAction) -> Unit, val books: BestMatchState.Books

) : Function1<BookDetailsModel, Unit> {

    override fun invoke(model: BookDetailsModel) {

        onAction(DiscoverAction.BookClick(model, books.data.blockId))

    }

}
