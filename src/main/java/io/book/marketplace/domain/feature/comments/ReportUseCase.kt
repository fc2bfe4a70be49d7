/*
 * Reports either a top-level comment or a reply to one, on the IO dispatcher. It picks the
 * repository call by whether the ReportArg carries a reply id. The OperationResult that comes back
 * is unwrapped with getOrThrow, so a failed report leaves perform as an exception.
 */
package io.book.marketplace.domain.feature.comments

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.EmptyResultUseCase
import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.domain.feature.comments.model.ReportReason
import kotlinx.coroutines.withContext

class ReportUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val commentsRepository: CommentsRepository,
) : EmptyResultUseCase<ReportUseCase.ReportParam>() {

    /**
     * Pairs the target of the report with the reason sent to the repository.
     */
    data class ReportParam(
        val reportArg: ReportArg,
        val reason: ReportReason,
    )

    /**
     * A failed report is thrown on, so callers see it as a failure.
     */
    override suspend fun perform(param: ReportParam) {
        with(param) {
            // Moves both repository calls off the caller's dispatcher.
            withContext(dispatchers.io) {
                // A null replyCommentId means the comment itself is reported. Otherwise commentId
                // names the parent comment and replyCommentId names the reply.
                if (reportArg.replyCommentId == null) {
                    commentsRepository.reportComment(
                        reportArg.bookId,
                        reportArg.chapterId,
                        reportArg.commentId,
                        reason
                    ).getOrThrow()
                } else {
                    // The null check above lets replyCommentId be passed here as a non-null value.
                    commentsRepository.reportReply(
                        reportArg.bookId,
                        reportArg.chapterId,
                        reportArg.commentId,
                        reportArg.replyCommentId,
                        reason
                    ).getOrThrow()
                }
            }
        }
    }
}
