/*
 * Builds a copy of the book list with one entry swapped, leaving the input screen state untouched.
 */
package io.book.marketplace.ui.feature.bookdetails

/**
 * Replaces state for a particular book at the given [index]
 */
internal class ReplaceDetailsAt(
    private val index: Int,
    private val state: BookDetailsState
) : (BookDetailsScreenState) -> BookDetailsScreenState {

    override fun invoke(state: BookDetailsScreenState): BookDetailsScreenState {
        val newBooksDetailsList = state.booksDetailsState.toMutableList()
        // Throws IndexOutOfBoundsException if index is outside the list.
        newBooksDetailsList[index] = this.state
        return state.copy(
            booksDetailsState = newBooksDetailsList
        )
    }
}
