/*
 * Maps a grid position to a content type by looking up the item at that index in the list and
 * passing it to the supplied function.
 */
package io.book.marketplace.ui.feature.replenishment

internal class ContentTypeSelector<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? = contentType(items[position])
}
