/*
 * Loads the locked view of a chapter. The book and chapter ids go to a named remote function, and
 * the typed response is converted by the repository's locked-chapter mapper.
 */
package io.book.marketplace.data.feature.chapter

import io.book.marketplace.data.feature.chapter.model.LockedChapterResponse
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.LockedChapter

class GetLockedChapterBlock(
    private val repository: ChaptersRepositoryImpl,
    private val bookId: BookId,
    private val chapterId: ChapterId,
) {
    
    suspend operator fun invoke(): LockedChapter {
        val request = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value
        )
        
        val response = repository.functions.callTyped(
            "chapter-getLockedChapter",
            LockedChapterResponse::class.java,
            request
        )
        
        // The conversion is delegated to the mapper held by the repository, not done inline.
        return repository.lockedChapterMapper.map(response)
    }
}
