/*
 * Offers three reads keyed by book id: one chapter's content, the info for one locked chapter, and
 * the book's list of chapter metadata; the two single-chapter reads also need the chapter id.
 */
package io.book.marketplace.data.feature.chapter

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.chapter.model.LockedChapter

/** Chapters of a book; each call returns a Result instead of throwing. */
interface ChaptersRepository {

    suspend fun getChapterContent(bookId: BookId, chapterId: ChapterId): Result<ChapterContent>

    suspend fun getLockedChapterInfo(bookId: BookId, chapterId: ChapterId): Result<LockedChapter>

    suspend fun getChapters(bookId: BookId): Result<List<ChapterMetadata>>
}
