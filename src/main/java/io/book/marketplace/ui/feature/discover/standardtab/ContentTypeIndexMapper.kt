/*
 * Maps an index to the content type of the item stored at that index. An index outside items
 * throws.
 */
package io.book.marketplace.ui.feature.discover.standardtab

internal class ContentTypeIndexMapper(
    val contentType: Function1<Any?, Any?>,
    val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
