/*
 * Maps a grid index to the key of the item there.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

internal class ItemKeyFunction2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(items[index])
}
