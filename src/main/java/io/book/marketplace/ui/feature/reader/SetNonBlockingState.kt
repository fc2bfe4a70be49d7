/*
 * Reducer that marks the reader non-blocking and clears chapterEvent in the same copy, so both
 * change together.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.ui.common.BlockingState

internal object StateSetNonBlocking :
    (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            blockingState = BlockingState.NON_BLOCKING,
            chapterEvent = null,
        )
}
