/*
 * Calls deleteComment with null as its only argument.
 */
package io.book.marketplace.data.feature.comments

private suspend fun CommentsRepositoryImpl.deleteCommentContinuation() =
    deleteComment(null)
