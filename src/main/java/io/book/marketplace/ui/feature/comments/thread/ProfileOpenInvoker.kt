/*
 * Callback bound to one reply that, when invoked, sends onEvent a RequestLogin action carrying the
 * id of that reply's profile.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.feature.comments.model.CommentReply

internal class ProfileOpenInvoker(
    private val onEvent: (ThreadAction) -> Unit,
    private val reply: CommentReply,
) : Function0<Unit> {
    override fun invoke() {
        onEvent(ThreadAction.RequestLogin(reply.profile.id))
    }
}
