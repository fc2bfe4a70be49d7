/*
 * Adapts a per-item content type function to the index-based form the lazy grid expects.
 */
package io.book.marketplace.ui.feature.discover.ranktab

internal class ItemContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
