/*
 * Adapts a book-details callback into an OpenBookDetails action passed to the given route
 * function.
 */
package io.book.marketplace.ui.feature.discover

import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel

internal class DiscoverRouteHandler(
    private val onRoute: (DiscoverAction) -> Unit
) : (BookDetailsModel) -> Unit {
    override fun invoke(book: BookDetailsModel) {
        onRoute(DiscoverAction.OpenBookDetails(book))
    }
}
