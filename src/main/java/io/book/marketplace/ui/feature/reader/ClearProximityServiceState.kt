/*
 * Reducer that sets shouldStartProximityService to null, rather than false, keeping other fields.
 */
package io.book.marketplace.ui.feature.reader

internal object StateClearProximityService : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            shouldStartProximityService = null,
        )
}
