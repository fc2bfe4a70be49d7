/*
 * Saves reading progress through the user books repository, taking the book id, chapter id,
 * component percentage and content type from the view model's current state.
 */
package io.book.marketplace.ui.feature.reader

import kotlinx.coroutines.CoroutineScope

internal class UpdateLastVisitedChapterCoroutine(
    private val viewModel: ReaderViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // If the chapter, its id, the current component or its percentage is null, the call
        // returns without saving anything.
        val chapter = viewModel.currentState.currentChapter ?: return
        val chapterId = chapter.id ?: return
        val currentComponent = viewModel.currentState.currentChapterComponent ?: return
        val percentage = currentComponent.percentage ?: return
        viewModel.userBooksRepository.updateLastVisitedChapter(
            bookId = viewModel.currentState.bookId,
            chapterId = chapterId,
            percentage = percentage,
            bookChapterType = viewModel.currentState.controlType.toChapterContentType()
        )
    }
}
