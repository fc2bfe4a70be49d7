/*
 * Holds one reply's content: the shared TextMessage fields plus commentId, which ReportArg sends
 * as the id of the comment this reply sits under.
 */
package io.book.marketplace.domain.feature.comments.model

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

data class CommentReplyContent(
  override val id: String,
  override val bookId: BookId,
  override val chapterId: ChapterId,
  override val timestamp: Long,
  override val text: String?,
  override val likesCount: Int,
  override val liked: Boolean,
  val commentId: String
) : TextMessage
