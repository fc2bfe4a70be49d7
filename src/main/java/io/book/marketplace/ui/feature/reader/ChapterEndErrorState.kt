/*
 * Reducer for a failed chapter-end lookup that sets chapterEvent to a ChapterError holding the
 * mapped UI error and the chapter.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import result.Result as Outcome

internal class StateChapterEndError(
    private val model: ReaderContentViewModel,
    private val chapterEndState: Outcome<ReaderState.ReaderStateItem?>,
    private val chapter: ChapterMetadata,
) : (ReaderState) -> ReaderState {

    /**
     * Precondition: chapterEndState must be a Failure, or the unchecked cast throws
     * ClassCastException.
     */
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            chapterEvent = ReaderContentViewModel.ReaderEvent.ChapterError(
                error = model.uiErrorMapper.map((chapterEndState as Outcome.Failure).error),
                chapter = chapter
            )
        )
}
