/*
 * Reducer that sets shouldStartSelfForFreeProximityService to false, unlike the proximity reducer,
 * which uses null.
 */
package io.book.marketplace.ui.feature.reader

internal object StateClearSelfForFreeProximityService : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            shouldStartSelfForFreeProximityService = false,
        )
}
