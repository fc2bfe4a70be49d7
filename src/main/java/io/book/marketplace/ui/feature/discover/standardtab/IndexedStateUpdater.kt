package io.book.marketplace.ui.feature.discover.standardtab

internal class IndexedStateUpdater(

    val index: Int,

    val mode: Int

) : Function1<Any?, Any?> {

    /**
     * Mode 0 needs a StandardTabView.State and returns a copy with currentPosition set to
     * index.
     */
    override fun invoke(value: Any?): Any = when (mode) {

        0 -> {
            val state = value as StandardTabView.State

            state.copy(currentPosition = index)

        }

        // Every other mode reports an out-of-range sequence index
        else -> {

            (value as Int).let {
                // If value is not an Int, the cast throws ClassCastException instead.
                throw
                IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
            }

        }

    }

}
