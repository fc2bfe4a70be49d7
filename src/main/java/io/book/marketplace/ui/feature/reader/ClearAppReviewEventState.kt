/*
 * Reducer that sets appReviewEvent to null, keeping all other state fields.
 */
package io.book.marketplace.ui.feature.reader

internal object StateClearAppReviewEvent : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            appReviewEvent = null,
        )
}
