/*
 * Looks up the item at an index and returns contentType's result for it. An out-of-range index
 * throws.
 */
package io.book.marketplace.ui.feature.discover.standardtab

internal class IndexedContentTypeMapper(
    val contentType: Function1<Any?, Any?>,
    val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
