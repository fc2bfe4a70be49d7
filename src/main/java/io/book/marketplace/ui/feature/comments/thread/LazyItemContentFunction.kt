package io.book.marketplace.ui.feature.comments.thread

// Resolves the content type of the list item at the given index.
internal class LazyItemContentFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * The index must lie in 0 until items.size, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
