/*
 * Click callback bound to one tag; each call reports a BookTagAction carrying that tag.
 */
package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.domain.feature.booktag.model.BookTag

internal class BookTagClickHandler(
    private val onAction: (BookDetailsAction) -> Unit,
    private val tag: BookTag,
) :
    () -> Unit {

    override fun invoke() = onAction(BookDetailsAction.BookTagAction(tag))
}
