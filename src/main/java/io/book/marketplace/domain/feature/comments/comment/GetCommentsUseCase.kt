/*
 * Loads comments for one chapter on the IO dispatcher and converts each CommentResponse to a
 * Comment through MapCommentUseCase. The param's commentId is passed to the repository as fromId,
 * along with the requested order. The mapped list comes back in the same order the repository
 * returned.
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
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import kotlinx.coroutines.withContext
import result.getOrThrow

class GetCommentsUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val mapCommentUseCase: MapCommentUseCase,
    private val commentsRepository: CommentsRepository,
) : KindedUseCase<GetCommentsUseCase.GetCommentsParam, List<Comment>>(1) {

    /**
     * A null commentId is passed through unchanged as the repository's nullable fromId.
     */
    data class GetCommentsParam(
        val bookId: BookId,
        val chapterId: ChapterId,
        val commentId: String?,
        val order: CommentOrder,
    )

    override suspend fun invokeWithParam(param: GetCommentsParam): List<Comment> {
        return withContext(dispatchers.io) {
            // Because of getOrThrow on each mapping, one failed mapping aborts the whole list
            // instead of dropping that comment. An empty response yields an empty list.
            commentsRepository
                .getComments(param.bookId, param.chapterId, param.commentId, param.order)
                .map { mapCommentUseCase(it).getOrThrow() }
        }
    }
}
