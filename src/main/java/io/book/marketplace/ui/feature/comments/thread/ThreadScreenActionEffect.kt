/*
 * Sends ThreadAction.OpenReplyEditor to actioner and does nothing else.
 */
package io.book.marketplace.ui.feature.comments.thread

private suspend fun ThreadScreenActionEffect(
    actioner: (ThreadAction) -> Unit
) {
    actioner(ThreadAction.OpenReplyEditor)
}
