/*
 * Collects the ids a report needs: the author, the book, the chapter and the reported comment or
 * reply.
 */
package io.book.marketplace.domain.feature.comments.model

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId

class ReportArg(
  val userId: UserId,
  val bookId: BookId,
  val chapterId: ChapterId,
  val commentId: String,
  val replyCommentId: String?
) {

  /**
   * For a comment, its own id fills commentId and replyCommentId stays null.
   */
  constructor(comment: Comment) : this(comment.profile.id, comment.content.bookId, comment.content.chapterId, comment.content.id, null)
  /**
   * For a reply, commentId takes the parent comment's id and replyCommentId the reply's own id.
   */
  constructor(reply: CommentReply) : this(
    reply.profile.id,
    reply.content.bookId,
    reply.content.chapterId,
    reply.content.commentId,
    reply.content.id
  )

}
