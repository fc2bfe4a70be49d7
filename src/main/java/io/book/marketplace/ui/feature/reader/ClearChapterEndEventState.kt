/*
 * Reducer that sets chapterEndEvent to null, keeping all other state fields.
 */
package io.book.marketplace.ui.feature.reader

internal object StateClearChapterEndEvent : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            chapterEndEvent = null,
        )
}
