/*
 * Turns a loaded chapter into a ReaderState transition: invoking it returns a copy of the given
 * state with the lock, chapter, component and review fields replaced.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata

class ChapterContentUpdate(
    private val chapterContent: ChapterContent,
    private val isLocked: Boolean,
    private val chapterMetadata: ChapterMetadata,
    private val bookComponent: ReaderComponent,
    private val showReviewAction: Boolean,
    private val showReviewDialog: Boolean
) : (ReaderState) -> ReaderState {
    override fun invoke(state: ReaderState): ReaderState {
        // Only reviewAction is read from chapterContent; fields not named here keep their values
        // from state.
        return state.copy(
            isLocked = isLocked,
            currentChapter = chapterMetadata,
            currentChapterComponent = bookComponent,
            currentChapterBookReviewAction = chapterContent.reviewAction,
            showReviewAction = showReviewAction,
            showReviewDialog = showReviewDialog
        )
    }
}
