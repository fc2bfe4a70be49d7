/*
 * Adds one lazy-list row per reply to an existing LazyListScope. Each ReplyItem callback is an
 * invoker built from the shared actioner and that row's reply. The reply button gets
 * NoOpUnitInvoker, so tapping it does nothing.
 */
package io.book.marketplace.ui.feature.comments.thread

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.comment.ui.ReplyItem
import io.book.marketplace.domain.feature.comments.model.CommentReply
import app.reader.theme.SpacingTokens

fun LazyListScope.replyListItems(
    replies: List<CommentReply>,
    actioner: (ThreadAction) -> Unit,
) {
    // No key is given, so rows are tracked by position. The start inset is fixed at 60.dp, and the
    // other sides come from SpacingTokens.
    items(replies) { item ->
        ReplyItem(
            item = item,
            onProfileClick = ReplyActionInvoker(actioner, item),
            onLikeClick = ReplyMenuInvoker(actioner, item),
            onReplyClick = NoOpUnitInvoker,
            onDeleteClick = ReplyLikeInvoker(actioner, item),
            onReportClick = ReplyReportInvoker(actioner, item),
            onBlockUserClick = ProfileOpenInvoker(actioner, item),
            modifier = Modifier
                .padding(
                    start = 60.dp,
                    top = SpacingTokens.top,
                    end = SpacingTokens.start,
                    bottom = SpacingTokens.top
                ),
        )
    }
}
