/*
 * Sends a BookClick action for a tapped book, tagged with the Books block's blockId, to the given
 * action sink.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel

internal class BookDetailsOpenHandler(

    val onAction: (DiscoverAction) -> Unit, val books: BestMatchState.Books

) : Function1<BookDetailsModel, Unit> {

    override fun invoke(model: BookDetailsModel) {

        onAction(DiscoverAction.BookClick(model, books.data.blockId))

    }

}
