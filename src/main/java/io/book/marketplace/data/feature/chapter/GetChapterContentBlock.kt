/*
 * Fetches a chapter's text content. It sends book and chapter ids to a named remote function,
 * receives a typed response and converts it through the repository's chapter-content mapper.
 */
package io.book.marketplace.data.feature.chapter

import io.book.marketplace.data.feature.chapter.model.ChapterContentResponse
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterContent

class GetChapterContentBlock(
    private val repository: ChaptersRepositoryImpl,
    private val bookId: BookId,
    private val chapterId: ChapterId,
) {
    
    suspend operator fun invoke(): ChapterContent {
        val request = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value
        )
        
        val response = repository.functions.callTyped(
            "chapter-getContent",
            ChapterContentResponse::class.java,
            request
        )
        
        // All response-to-domain conversion lives in the shared mapper, so a format change is
        // handled there.
        return repository.chapterContentMapper.map(response)
    }
}
