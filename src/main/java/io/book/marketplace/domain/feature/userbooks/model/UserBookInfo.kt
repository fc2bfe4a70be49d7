/*
 * Holds one book as seen by a user: library membership, progress, discount, per-chapter purchase
 * and visit flags, and the last chapter opened. Reading state is worked out from the stored
 * progress and book status rather than kept as its own field.
 */
package io.book.marketplace.domain.feature.userbooks.model

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.book.model.BookAttribute
import io.book.marketplace.domain.feature.book.model.BookStatus
import io.book.marketplace.domain.feature.book.model.Discount

data class UserBookInfo(
    override val id: BookId,
    override val title: String,
    override val coverUrl: String,
    val status: BookStatus,
    val attributes: List<BookAttribute>,
    val lastVisitedChapter: LastVisitedChapter? = null,
    val inLibrary: Boolean,
    val progress: Float,
    val discount: Discount?,
    val chapters: List<UserChapterInfo>,
    val lastSeen: Long
) : Book {
    /**
     * Depends only on a last visited chapter being recorded, not on progress being above zero.
     */
    val isReadingStarted: Boolean
        get() = lastVisitedChapter != null

    val readingState: ReadingState
        get() = when {
            // FINISHED needs both progress of exactly 1f and COMPLETED status; progress 1f with
            // any other status falls through to READ.
            progress == 1f && status == BookStatus.COMPLETED -> ReadingState.FINISHED
            progress > 0f -> ReadingState.READ
            else -> ReadingState.WANT_TO_READ
        }

    /**
     * Its progress is for that chapter alone, separate from the book-level progress; contentType
     * may be null.
     */
    data class LastVisitedChapter(
        val id: ChapterId,
        val progress: Float,
        val contentType: ChapterContentType?
    )

    enum class ReadingState { READ, WANT_TO_READ, FINISHED }

    data class UserChapterInfo(
        val id: ChapterId,
        val isPurchased: Boolean,
        val isVisited: Boolean,
        val adGoal: Int?
    )
}
