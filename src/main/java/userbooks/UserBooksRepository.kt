/*
 * Declares the shelf contract. The library and the last read book are StateFlows that always have
 * a current value, while recent books and per-book info are plain Flows. Every write is a suspend
 * call that reports its outcome as Result<Unit>, except setInLibrary, which returns nothing.
 */
package userbooks

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import percent.PercentRange

/** The signed-in user's shelf: the library, reading progress and the last read book. */
interface UserBooksRepository {

    fun getUserLibrary(): StateFlow<Loadable<List<UserBookInfo>>>

    suspend fun setInLibrary(id: BookId, inLibrary: Boolean)

    fun observeRecentBooks(myProfileId: UserId): Flow<List<UserBookInfo>>

    suspend fun saveReadingProgress(
        id: BookId,
        chapterId: ChapterId,
        progress: PercentRange,
        type: ChapterContentType
    ): Result<Unit>

    suspend fun loadLastReadBook(id: BookId): Result<Unit>

    /**
     * Two levels of null: the flow's value itself may be null, and a successful result may hold a
     * null book.
     */
    fun getLastReadBook(): StateFlow<Result<UserBookInfo?>?>

    /**
     * The order is passed as plain strings in an ArrayList, not as BookId values.
     */
    suspend fun saveLibraryOrder(list: ArrayList<String>): Result<Unit>

    suspend fun deleteBooks(booksIds: List<BookId>): Result<Unit>

    suspend fun updateLastSeenTime(bookId: BookId): Result<Unit>

    fun observeUserBookInfo(bookId: BookId): Flow<Result<UserBookInfo?>>

    /**
     * Not suspending and returns nothing, so callers see any new data only through the flows
     * above.
     */
    fun refresh()
}
