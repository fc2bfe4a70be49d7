/*
 * Maps a list index to the content type of that item.
 */
package io.book.marketplace.ui.feature.bookdetails

class ItemContentTypeSelector<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) :
    (Int) -> Any? {

    override fun invoke(index: Int) = contentType(items[index])
}
