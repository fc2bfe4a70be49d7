package io.book.marketplace.ui.feature.comments.comments

internal class UpdateCommentsCountCoroutine(
    private val viewModel: CommentsViewModel,
) {
    suspend operator fun invoke() {
        // The count returned on success replaces totalCommentsCount; on failure the state is left
        // unchanged.
        viewModel.commentsRepository.deleteChapterComments(viewModel.bookId, viewModel.chapterId).onSuccess {
            viewModel.reduceState { copy(totalCommentsCount = it) }
        }
    }
}
