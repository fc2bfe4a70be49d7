/*
 * Calls changeReplyLike with null for the first four arguments and false.
 */
package io.book.marketplace.data.feature.comments

private suspend fun CommentsRepositoryImpl.changeReplyLikeContinuation() =
    changeReplyLike(null, null, null, null, false)
