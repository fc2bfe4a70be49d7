/*
 * Sealed set of user intents for the comments screen, covering list loading, ordering, per-comment
 * and per-user actions, help toggling and editing of the comment text. Parameterless intents are
 * singleton objects, and the rest carry the comment, user id, order or text they act on. Because
 * the interface is sealed, a when over it can be exhaustive without an else branch.
 */
package io.book.marketplace.ui.feature.comments.comments

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentOrder

internal sealed interface CommentsAction {
    object Refresh : CommentsAction
    object Retry : CommentsAction
    object LoadMore : CommentsAction
    object Back : CommentsAction
    object Expand : CommentsAction
    object Collapse : CommentsAction
    object Dismiss : CommentsAction
    /**
     * Intents with a payload are plain classes, not data classes, so two instances with the same
     * payload are not equal to each other.
     */
    class ChangeOrder(val order: CommentOrder) : CommentsAction
    class ReplyToComment(val comment: Comment) : CommentsAction
    class DeleteComment(val comment: Comment) : CommentsAction
    class EditComment(val comment: Comment) : CommentsAction
    class ReportComment(val comment: Comment) : CommentsAction
    class OpenUserComments(val userId: UserId) : CommentsAction
    class OpenProfile(val comment: Comment) : CommentsAction
    class BlockUser(val userId: UserId) : CommentsAction
    class LikeComment(val comment: Comment) : CommentsAction
    object ShowHelp : CommentsAction
    object HideHelp : CommentsAction

    /**
     * The intents from here on deal with the text being written and its submission.
     */
    class ChangeText(val newValue: String) : CommentsAction
    object ClearText : CommentsAction
    object Submit : CommentsAction
    object Cancel : CommentsAction
    object NavigationHandled : CommentsAction
}
