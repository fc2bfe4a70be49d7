package io.book.marketplace.ui.feature.library.tabs.reading

/**
 * Maps a lazy grid item index to the content type of the item at that index.
 */
internal class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    /**
     * Throws IndexOutOfBoundsException when the index falls outside items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
