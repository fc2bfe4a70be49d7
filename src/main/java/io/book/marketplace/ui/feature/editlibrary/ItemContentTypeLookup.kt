/*
 * Turns a content-type function over books into a lookup by index into items.
 */
package io.book.marketplace.ui.feature.editlibrary

class ItemContentTypeLookup(
    private val contentType: (LibraryBookSelection) -> Any?,
    private val items: List<LibraryBookSelection>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
