/*
 * Posts a new comment to a chapter and returns it as a Comment. The repository call and the
 * mapping run in the same IO-dispatcher context. The response from sendComment is converted by
 * MapCommentUseCase, which compares its author with the current profile.
 */
package io.book.marketplace.domain.feature.comments.comment

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.comments.CommentsRepository
import io.book.marketplace.domain.feature.comments.MapCommentUseCase
import io.book.marketplace.domain.feature.comments.model.Comment
import kotlinx.coroutines.withContext
import result.getOrThrow

class SendCommentUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val mapCommentUseCase: MapCommentUseCase,
    private val commentsRepository: CommentsRepository,
) : KindedUseCase<SendCommentUseCase.SendCommentParam, Comment>(1) {

    data class SendCommentParam(
        val bookId: BookId,
        val chapterId: ChapterId,
        val message: String,
    )

    override suspend fun invokeWithParam(param: SendCommentParam): Comment {
        return withContext(dispatchers.io) {
            // This call returns the created response directly, with no OperationResult to unwrap.
            val response = commentsRepository.sendComment(
                param.bookId, param.chapterId, param.message
            )
            // The send has already completed by the time getOrThrow raises a mapping failure.
            mapCommentUseCase(response).getOrThrow()
        }
    }
}
