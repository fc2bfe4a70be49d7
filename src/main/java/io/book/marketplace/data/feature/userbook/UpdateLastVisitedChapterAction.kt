/*
 * Builds a request from the book, the chapter, the reading progress and the content type, and
 * sends it to the "user-setLastVisitedChapter" backend function.
 */
package io.book.marketplace.data.feature.userbook

import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType
import percent.PercentRange

class UpdateLastVisitedChapterAction(
    private val functions: Functions,
    private val bookId: BookId,
    private val chapterId: ChapterId,
    private val progress: PercentRange,
    private val contentType: ChapterContentType,
) {
    /**
     * Anything thrown while building or sending the request is returned as a failure Result.
     */
    suspend operator fun invoke(): Result<Unit> = kotlin.runCatching {
        val map = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value,
            "progress" to progress.value,
            "content_type" to contentType.name.lowercase()
        )
        functions.callUnit("user-setLastVisitedChapter", map)
    }
}
