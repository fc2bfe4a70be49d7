/*
 * One callback class serves two roles, picked by which constructor is used. The (onClick, items)
 * order builds kind 0 and the (items, onClick) order builds kind 1.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.foundation.lazy.grid.LazyGridScope
import io.book.marketplace.ui.feature.editlibrary.EditLibraryItemContent
import io.book.marketplace.ui.feature.editlibrary.ItemContentTypeLookup
import io.book.marketplace.ui.feature.editlibrary.NullResultLambda

// Kind 0 handles a click on an item by its index, kind 1 fills the edit library grid.
internal class BookTagListLambda private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val onClick: Function1<*, Unit>,
) : (Any?) -> Unit {
    constructor(items: List<*>, onClick: Function1<*, Unit>) : this(1, items, onClick)

    constructor(onClick: Function1<*, Unit>, items: List<*>) : this(0, items, onClick)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val handler = onClick as (BookDetailsAction) -> Unit
                // The value must be an Int index into items whose element is a BookDetailsItem.
                // Its bookId is wrapped in a BookIdAction, and an out-of-range index throws.
                handler(BookDetailsAction.BookIdAction((items[value as Int] as BookDetailsItem).bookId))
            }
            else -> {
                val scope = value as LazyGridScope
                val itemContent = EditLibraryItemContent(items, onClick)
                // Adds one grid cell per item with no keys, so cells are identified by position.
                // Content type comes from ItemContentTypeLookup, and each cell is drawn by the
                // shared EditLibraryItemContent.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ItemContentTypeLookup(NullResultLambda, items),
                    itemContent = { index -> itemContent(index) },
                )
            }
        }
    }
}
