package io.book.marketplace.ui.feature.discover.standardtab

internal class ListItemAccessor(

    val items: List<BestMatchState>,

) : Function1<Int, BestMatchState?> {

    // Content type of every item is null; the item is still read by index
    override fun invoke(index: Int): BestMatchState? {

        // An index outside items still throws IndexOutOfBoundsException before null is returned.
        return items[index].let { item -> null }

    }

}
