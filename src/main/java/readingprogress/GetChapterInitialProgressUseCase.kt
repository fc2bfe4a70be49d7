package readingprogress

import io.book.marketplace.domain.feature.book.model.FullBookDetails
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import percent.PercentRange

/**
 * Where the reader starts in a chapter: the saved progress when the chapter is the last visited
 * one, else its start. The saved value is kept within 0..1.
 */
class GetChapterInitialProgressUseCase {

    operator fun invoke(book: FullBookDetails, chapter: ChapterMetadata): PercentRange {
        val last = book.userBookInfo?.lastVisitedChapter?.takeIf { it.id == chapter.id } ?: return PercentRange.MIN
        return PercentRange(last.progress.coerceIn(PercentRange.MIN.value, PercentRange.MAX.value))
    }
}
