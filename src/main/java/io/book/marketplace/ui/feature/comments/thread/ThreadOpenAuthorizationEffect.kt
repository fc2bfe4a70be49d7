/*
 * Invokes openAuthorization, then sends ThreadAction.Back to actioner once that call returns.
 */
package io.book.marketplace.ui.feature.comments.thread

private suspend fun ThreadOpenAuthorizationEffect(
    openAuthorization: () -> Unit,
    actioner: (ThreadAction) -> Unit
) {
    openAuthorization()
    actioner(ThreadAction.Back)
}
