/*
 * Wraps one CommentReply and its five click callbacks in a class whose composable invoke draws
 * that reply's footer. Likes, liked state and timestamp come from the reply's content.
 */
package app.comment.ui

import io.book.marketplace.domain.feature.comments.model.CommentReply
import androidx.compose.runtime.Composable

class CommentReplyItem(private val reply: CommentReply, private val onLikeClick: () -> Unit, private val onReplyClick: () -> Unit, private val onReportClick: () -> Unit,  private val onDeleteClick: () -> Unit, private val onBlockUserClick: () -> Unit) {

    @Composable
    operator fun invoke() {

        // A reply shows no replies count and has footer actions and replying turned off. Report,
        // delete and block follow the reply's own availability flags.
        CommentFooter(
            likesCount = reply.content.likesCount,
            liked = reply.content.liked,
            repliesCount = 0, timestamp = reply.content.timestamp, showActions = false, replyAvailable = false, reportAvailable = reply.isReportAvailable, deleteAvailable = reply.isDeleteAvailable, blockUserAvailable = reply.isBlockUserAvailable, onLikeClick = onLikeClick, onReplyClick = onReplyClick, onReportClick = onReportClick, onDeleteClick = onDeleteClick, onBlockUserClick = onBlockUserClick
        )
     }
}
