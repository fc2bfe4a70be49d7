package io.book.marketplace.data.feature.comments

import io.book.marketplace.data.common.model.CountResponse
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

/**
 * Implements a suspend function type so the count fetch can be passed around and run later; each
 * invoke makes a fresh call.
 */
class CommentsCountLambda(
    private val repository: CommentsRepositoryImpl,
    private val bookId: BookId,
    private val chapterId: ChapterId
) : suspend () -> Int {

    override suspend fun invoke(): Int =
        repository.functions
            .callTyped(
                "comment-getCount",
                CountResponse::class.java,
                mapOf(
                    "book_id" to bookId.value,
                    "chapter_id" to chapterId.value
                )
            )
            .count
}
