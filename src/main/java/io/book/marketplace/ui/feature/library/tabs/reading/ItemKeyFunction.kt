/*
 * Maps a list index to the key of the item at that index, and an out-of-range index throws.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

internal class ItemKeyFunction<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(idx: Int): Any {
        return key(items[idx])
    }
}
