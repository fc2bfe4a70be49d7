/*
 * Reducer that sets toolbarEvent to false, keeping all other state fields.
 */
package io.book.marketplace.ui.feature.reader

internal object StateClearToolbarEvent : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            toolbarEvent = false,
        )
}
