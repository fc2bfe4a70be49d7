/*
 * Maps a lazy list index to a content type by applying the given function to the author at that
 * index.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.domain.feature.discover.model.DiscoverBlock

class ItemTypeLookup(
    private val contentType: (DiscoverBlock.Authors.AuthorData) -> Any?,
    private val items: List<DiscoverBlock.Authors.AuthorData>
) : (Int) -> Any? {

    /**
     * The index must be valid for items, or this throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
