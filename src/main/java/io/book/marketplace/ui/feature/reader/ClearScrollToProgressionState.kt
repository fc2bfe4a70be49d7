/*
 * Reducer that sets scrollToProgression to null, keeping every other state field unchanged.
 */
package io.book.marketplace.ui.feature.reader

internal object StateClearScrollToProgression : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            scrollToProgression = null,
        )
}
