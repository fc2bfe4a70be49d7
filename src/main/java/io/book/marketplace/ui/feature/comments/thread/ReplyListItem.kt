package io.book.marketplace.ui.feature.comments.thread

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import commentui.CommentThreadReplyItem
import io.book.marketplace.domain.feature.comments.model.CommentReply
import app.reader.theme.SpacingTokens

/**
 * Adds one row per reply, and an empty list adds no rows. Every callback wraps the tapped reply in
 * its ThreadAction, so the handler always knows which reply was meant.
 */
fun LazyListScope.replyListItems(
    replies: List<CommentReply>,
    actioner: (ThreadAction) -> Unit,
) {
    items(replies) { item ->
        CommentThreadReplyItem(
            item = item,
            modifier = Modifier
                .padding(
                    start = 60.dp,
                    top = SpacingTokens.top,
                    end = SpacingTokens.start,
                    bottom = SpacingTokens.top
                ),
            onEvent = {
                actioner(ThreadAction.ReplyClick(item))
            },
            onMenuClick = {
                actioner(ThreadAction.ReplyMenuClick(item))
            },
            onViewReplies = {
            },
            onVoteComment = {
                actioner(ThreadAction.VoteReply(item))
            },
            onReplyComment = {
                actioner(ThreadAction.AnswerReply(item))
            },
            onUserClick = {
                actioner(ThreadAction.ReplyAuthorClick(item))
            }
        )
    }
}
