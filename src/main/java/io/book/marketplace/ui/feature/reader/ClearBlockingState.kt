/*
 * Reducer that sets blockingState to null, keeping every other state field as is.
 */
package io.book.marketplace.ui.feature.reader

internal object StateClearBlocking :
    (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState): ReaderState =
        updateState.copy(
            blockingState = null,
        )
}
