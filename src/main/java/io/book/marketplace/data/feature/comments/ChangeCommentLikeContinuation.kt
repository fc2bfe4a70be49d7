/*
 * Calls changeCommentLike with null for the first three arguments and false.
 */
package io.book.marketplace.data.feature.comments

private suspend fun CommentsRepositoryImpl.changeCommentLikeContinuation() =
    changeCommentLike(null, null, null, false)
