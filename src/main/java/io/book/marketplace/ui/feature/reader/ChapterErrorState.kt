/*
 * Reducer that records a chapter error with the model's book id and the chapter id.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata

internal class StateChapterError(
    private val model: ReaderContentViewModel,
    private val chapter: ChapterMetadata
) :
    (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState): ReaderState {
        // isFallbackState reads the model's current state, not updateState, and is true when that
        // state has no chapter.
        return updateState.copy(
            chapterError = ReaderState.ChapterError(
                bookId = model.bookId,
                chapterId = chapter.id,
                isFallbackState = model.currentState().chapter == null,
            )
        )
    }
}
