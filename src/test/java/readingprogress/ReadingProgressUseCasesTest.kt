/*
 * Tests two reader use cases over a three-chapter book built by book: GetCurrentChapterUseCase
 * picks the chapter to open, and GetChapterInitialProgressUseCase picks the progress to start it
 * at. book varies only the last visited chapter and its saved progress; every other constructor
 * argument is fixed.
 */
package readingprogress

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.book.model.Author
import io.book.marketplace.domain.feature.book.model.BookDetails
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.BookStatus
import io.book.marketplace.domain.feature.book.model.AuthorDetails
import io.book.marketplace.domain.feature.book.model.FullBookDetails
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import percent.PercentRange

class ReadingProgressUseCasesTest {

    /**
     * Three chapters with ids c1, c2 and c3, in that order.
     */
    private val chapters = listOf("c1", "c2", "c3").map { ChapterMetadata(ChapterId(it), 0, null, it, 100, null) }

    private fun book(lastVisited: String?, progress: Float = 0.5f): FullBookDetails {
        val book = BookExtended(
            BookId("b1"), "Title", "", Author("a1", null, "Ann"), "", BookExtended.Genre("g1", "Fantasy"), 0, 4f,
            BookStatus.ONGOING, emptyList(), emptyList(), null, 0, 0, 3, false, false,
        )
        val info = UserBookInfo(
            id = BookId("b1"), title = "Title", coverUrl = "", status = BookStatus.ONGOING, attributes = emptyList(),
            lastVisitedChapter = lastVisited?.let { UserBookInfo.LastVisitedChapter(ChapterId(it), progress, null) },
            inLibrary = true, progress = 0f, discount = null, chapters = emptyList(), lastSeen = 0,
        )
        return FullBookDetails(BookDetails(book, BookDetails.Activity(0), AuthorDetails(0, 0)), info, chapters)
    }

    @Test
    fun theAskedChapterWinsThenTheLastVisitedThenTheFirst() {
        val useCase = GetCurrentChapterUseCase()
        // An asked id present in the book wins (c3). An asked id the book lacks falls back to the
        // last visited c2. With neither, the first chapter c1 is chosen.
        assertEquals(ChapterId("c3"), useCase(book("c2"), ChapterId("c3"))?.id)
        assertEquals(ChapterId("c2"), useCase(book("c2"), ChapterId("gone"))?.id)
        assertEquals(ChapterId("c1"), useCase(book(null), null)?.id)
    }

    @Test
    fun savedProgressIsRestoredOnlyInTheLastVisitedChapterAndKeptWithinTheChapter() {
        val useCase = GetChapterInitialProgressUseCase()
        // The saved 0.5 applies only in c2, the last visited chapter, and c3 starts at
        // PercentRange.MIN. A saved 3f comes back as PercentRange.MAX.
        assertEquals(PercentRange(0.5f), useCase(book("c2"), chapters[1]))
        assertEquals(PercentRange.MIN, useCase(book("c2"), chapters[2]))
        assertEquals(PercentRange.MAX, useCase(book("c2", progress = 3f), chapters[1]))
    }
}
