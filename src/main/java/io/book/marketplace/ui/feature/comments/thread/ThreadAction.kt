/*
 * These are the user intents for the comment thread screen. ThreadActionHandler sends Retry and
 * Navigate to callbacks it captures, and passes all the others to ThreadViewModel. There they
 * mostly become reduceState updates or launched suspend calls.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentReply

sealed interface ThreadAction {
  object Refresh : ThreadAction
  object Reload : ThreadAction
  object Retry : ThreadAction

  class LoadUser(val userId: UserId) : ThreadAction
  /**
   * The handler stores this userId as showUserBlockDialog. Dismiss and LoadUser clear it again.
   */
  class RequestLogin(val userId: UserId) : ThreadAction
  class ShareComment(val comment: Comment) : ThreadAction

  class DeleteReply(val commentReply: CommentReply) : ThreadAction
  class EditComment(val comment: Comment) : ThreadAction
  class EditReply(val commentReply: CommentReply) : ThreadAction
  object OpenSettings : ThreadAction

  class LikeComment(val comment: Comment) : ThreadAction
  class LikeReply(val reply: CommentReply) : ThreadAction
  object OpenReplyEditor : ThreadAction
  class ClickReplyAuthor(val commentReply: CommentReply) : ThreadAction

  /**
   * The handler ignores a newValue longer than 300 characters.
   */
  class ChangeInput(val newValue: String) : ThreadAction
  object SendReply : ThreadAction

  object Back : ThreadAction
  object ClickCommentAuthor : ThreadAction
  object Submit : ThreadAction
  object Dismiss : ThreadAction
  object Navigate : ThreadAction
  /**
   * The handler clears both openProfile and openAuthorProfile for this action.
   */
  object NavigationHandled : ThreadAction
}
