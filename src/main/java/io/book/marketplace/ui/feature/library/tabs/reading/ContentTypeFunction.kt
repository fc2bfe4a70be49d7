/*
 * Maps a list index to the content type of the item at that index, and an out-of-range index
 * throws.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

internal class ContentTypeFunction<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(idx: Int): Any? {
        return contentType(items[idx])
    }
}
