/*
 * Buys a chapter by calling a remote function with book and chapter ids, expecting no result.
 */
package io.book.marketplace.data.feature.chapter

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

class UnlockChapterBlock(
    private val repository: ChaptersRepositoryImpl,
    private val bookId: BookId,
    private val chapterId: ChapterId,
) {
    
    suspend operator fun invoke() {
        val request = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value
        )
        
        // Nothing is returned, and any exception from callUnit propagates out of invoke.
        repository.functions.callUnit(
            "chapter-purchase",
            request
        )
    }
}
