/*
 * Reducer that sets chapterEvent to a ChapterError built from an already mapped UiError and the
 * chapter, unlike the chapter-end variant, which maps a failed Result itself.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.common.error.UiError

internal class StateError(
    private val error: UiError,
    private val chapter: ChapterMetadata
) :
    (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState): ReaderState {
        return updateState.copy(
            chapterEvent = ReaderContentViewModel.ReaderEvent.ChapterError(
                error = error,
                chapter = chapter
            )
        )
    }
}
