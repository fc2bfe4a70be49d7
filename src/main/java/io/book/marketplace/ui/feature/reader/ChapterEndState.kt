/*
 * Reducer for a successful chapter-end lookup that copies in the chapter, its formatted text, the
 * chapter-end item and the review and share-dialog flags.
 */
package io.book.marketplace.ui.feature.reader

import android.text.Spanned
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import result.Result as Outcome

internal class StateChapterEnd(
    private val chapterEndState: Outcome<ReaderState.ReaderStateItem?>,
    private val chapter: ChapterMetadata,
    private val formattedChapterContent: Spanned,
    private val shouldTryAppReview: Boolean,
    private val showShareBookDialog: Boolean,
) : (ReaderState) -> ReaderState {

    override fun invoke(updateState: ReaderState): ReaderState {
        // Precondition: chapterEndState must be a Success, or the cast throws; its value may be
        // null, which then sets chapterEndState to null.
        val chapterBalance =
            (chapterEndState as Outcome.Success<ReaderState.ReaderStateItem?>).value
        return updateState.copy(
            chapter = chapter,
            chapterText = formattedChapterContent,
            chapterEndState = chapterBalance,
            shouldTryAppReview = shouldTryAppReview,
            showShareBookDialog = showShareBookDialog,
        )
    }
}
