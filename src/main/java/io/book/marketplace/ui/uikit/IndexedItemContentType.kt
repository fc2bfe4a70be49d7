package io.book.marketplace.ui.uikit

// Resolves the content type of the item at the given list position.
class IndexedItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException for an index outside items, so indexes must come from this
     * list.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
