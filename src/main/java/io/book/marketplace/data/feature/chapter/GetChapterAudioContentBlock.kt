/*
 * Fetches one chapter's audio content. It sends the book and chapter ids to the remote function
 * named below and wraps the typed response's content field in the domain model.
 */
package io.book.marketplace.data.feature.chapter

import io.book.marketplace.data.feature.chapter.model.ChapterAudioContentResponse
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterAudioContent

class GetChapterAudioContentBlock(
    private val repository: ChaptersRepositoryImpl,
    private val bookId: BookId,
    private val chapterId: ChapterId,
) {
    
    suspend operator fun invoke(): ChapterAudioContent {
        // The ids go out as their raw values under the keys the remote function reads.
        val request = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value
        )
        
        val response = repository.functions.callTyped(
            "chapter-getAudioContent",
            ChapterAudioContentResponse::class.java,
            request
        )
        
        // Wraps content directly, without the repository mappers that the text and locked-chapter
        // blocks use.
        return ChapterAudioContent(response.content)
    }
}
