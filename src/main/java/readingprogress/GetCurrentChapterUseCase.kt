package readingprogress

import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.book.model.FullBookDetails
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata

/**
 * The chapter the reader opens on: the one asked for (a link or the chapter list), else the last
 * visited one, else the first. An id missing from the book's chapters falls through to the next
 * choice; null only for a book without chapters.
 */
class GetCurrentChapterUseCase {

    operator fun invoke(book: FullBookDetails, initialChapterId: ChapterId?): ChapterMetadata? {
        val chapters = book.chaptersMetadata
        return initialChapterId?.let { id -> chapters.firstOrNull { it.id == id } }
            ?: book.userBookInfo?.lastVisitedChapter?.let { last -> chapters.firstOrNull { it.id == last.id } }
            ?: chapters.firstOrNull()
    }
}
