/*
 * Declares the fields that message contents such as CommentReplyContent share: ids, time, optional
 * text and like state.
 */
package io.book.marketplace.domain.feature.comments.model

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

interface TextMessage {

  val id: String
  val bookId: BookId
  val chapterId: ChapterId
  val timestamp: Long
  val text: String?
  val likesCount: Int
  val liked: Boolean

}
