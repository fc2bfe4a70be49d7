package io.book.marketplace.ui.common.bookslist

import io.book.marketplace.domain.feature.book.model.BookExtended

// Content type of a list item: the item is looked up, every item has a null content type.
private class ItemLookupLambda(
    private val items: List<BookExtended>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
