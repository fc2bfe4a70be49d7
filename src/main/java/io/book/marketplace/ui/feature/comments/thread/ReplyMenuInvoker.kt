/*
 * Callback bound to one reply that, when invoked, sends onEvent a LikeReply action carrying that
 * reply.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.feature.comments.model.CommentReply

internal class ReplyMenuInvoker(
    private val onEvent: (ThreadAction) -> Unit,
    private val reply: CommentReply,
) : Function0<Unit> {
    override fun invoke() {
        onEvent(ThreadAction.LikeReply(reply))
    }
}
