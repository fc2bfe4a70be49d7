package io.book.marketplace.data.feature.comments

import io.book.marketplace.data.common.model.BooleanResponse

/**
 * Needs no book or chapter, so the call passes null arguments.
 */
class UnreadRepliesLambda(private val repository: CommentsRepositoryImpl) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        return repository.functions
            .callTyped("comment-getUnreadReplies", BooleanResponse::class.java, null)
            .value
    }
}
