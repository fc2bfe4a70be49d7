/*
 * Loads a comment and its replies, and sets for each reply which actions the current user may
 * take. On the io dispatcher it first waits for the current profile id, then fetches the thread
 * from the repository. It maps the parent comment through MapCommentUseCase and wraps each reply
 * response in a CommentReply. The action flags depend only on whether the reply's author id equals
 * the current profile id.
 */
package io.book.marketplace.domain.feature.comments.reply

import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.comments.model.CommentReplies
import io.book.marketplace.domain.feature.comments.model.CommentReply
import io.book.marketplace.domain.feature.comments.CommentsRepository
import io.book.marketplace.domain.feature.comments.MapCommentUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import result.single
import io.book.marketplace.domain.common.CoroutineDispatchers

class GetCommentRepliesUseCase(
  private val dispatchers: CoroutineDispatchers,
  private val mapCommentUseCase: MapCommentUseCase,
  private val observeProfileIdUseCase: ObserveProfileIdUseCase,
  private val commentsRepository: CommentsRepository,
) : KindedUseCase<GetCommentRepliesUseCase.Param, CommentReplies>(1) {

  class Param(
    val bookId: BookId,
    val chapterId: ChapterId,
    val commentId: String
  )

  override suspend fun invokeWithParam(param: Param): CommentReplies =
    withContext(dispatchers.io) {
      /**
       * Suspends until the profile id flow emits a non-null value, and uses only that first one.
       */
      val myProfileId = observeProfileIdUseCase.execute().filterNotNull().first()
      val commentReplies = commentsRepository
        .getCommentReplies(param.bookId, param.chapterId, param.commentId)

      CommentReplies(
        comment = mapCommentUseCase.execute(commentReplies.comment).single(),
        replies = commentReplies.replies.map { reply ->
          val isMy = reply.isMy(myProfileId)

          // The user can delete only their own replies, and can report or block the author only on
          // other users' replies.
          return@map CommentReply(
            profile = reply.profile,
            content = reply.content,
            isReportAvailable = isMy.not(), // it's not my reply
            isDeleteAvailable = isMy,
            isBlockUserAvailable = isMy.not(), // it's not my reply
          )
        }
      )
    }

}
