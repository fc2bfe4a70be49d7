/*
 * Renders the comment of a successful thread state as a CommentItem padded with the spacing
 * tokens, and turns each click on it into a ThreadAction sent through actioner.
 */
package io.book.marketplace.ui.feature.comments.thread

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.comment.ui.CommentItem
import app.reader.theme.SpacingTokens

@Composable
internal fun ThreadCommentItem(
    contentState: ThreadViewState.Success,
    actioner: (ThreadAction) -> Unit
) {
    // Each callback is remembered and keyed on what it captures, so it is rebuilt only when
    // actioner or the comment changes.
    val comment = contentState.comment
    // The profile-click lambda captures no comment, so it is keyed on actioner alone. Like and
    // report clicks pass the whole comment, block-user clicks pass only comment.profile.id, and
    // reply and delete clicks get NoOpUnitInvoker.
    CommentItem(
        item = comment,
        onLikeClick = remember(actioner, comment) { { actioner(ThreadAction.LikeComment(comment)) } },
        onProfileClick = remember(actioner) { { actioner(ThreadAction.ClickCommentAuthor) } },
        onReplyClick = NoOpUnitInvoker,
        onDeleteClick = NoOpUnitInvoker,
        onReportClick = remember(actioner, comment) { { actioner(ThreadAction.EditComment(comment)) } },
        onBlockUserClick = remember(actioner, comment) { { actioner(ThreadAction.RequestLogin(comment.profile.id)) } },
        modifier = Modifier.padding(
            horizontal = SpacingTokens.itemHorizontal,
            vertical = SpacingTokens.itemVertical
        )
    )
}
