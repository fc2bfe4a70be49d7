/*
 * Reducer that sets the error field to null, leaving the rest unchanged.
 */
package io.book.marketplace.ui.feature.reader

internal object StateClearError : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            error = null,
        )
}
