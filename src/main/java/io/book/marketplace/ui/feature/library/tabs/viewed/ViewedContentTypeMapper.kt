/*
 * Maps a grid index to a content type by applying the given function to the item at that index.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

class ViewedContentTypeMapper(
    private val contentType: (UserBookInfo) -> Any?,
    private val items: List<UserBookInfo>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
