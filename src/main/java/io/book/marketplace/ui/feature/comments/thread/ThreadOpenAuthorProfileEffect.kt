/*
 * Opens the author profile for userId, then sends ThreadAction.Submit to actioner once that call
 * returns.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.common.model.UserId

private suspend fun ThreadOpenAuthorProfileEffect(
    openAuthorProfile: (UserId) -> Unit,
    userId: UserId,
    actioner: (ThreadAction) -> Unit
) {
    openAuthorProfile(userId)
    actioner(ThreadAction.Submit)
}
