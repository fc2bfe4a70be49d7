package io.book.marketplace.ui.feature.discover.standardtab

internal class NoOpItemLookup(val items: List<Any?>) : Function1<Int, Any?> {
    // Reads the item at the index, but reports no content type
    override operator fun invoke(p1: Int): Any? {
        // Indexing still throws for a position outside items, even though the result is unused.
        items[p1]
        return null
    }
}
