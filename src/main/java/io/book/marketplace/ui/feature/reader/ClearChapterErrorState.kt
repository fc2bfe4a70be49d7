/*
 * Reducer that sets chapterError to null, keeping all other state fields.
 */
package io.book.marketplace.ui.feature.reader

internal object StateClearChapterError : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            chapterError = null,
        )
}
