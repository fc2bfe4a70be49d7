/*
 * Fetches books from backend callable functions and keeps a local record of which adult books were
 * opened. Most list methods build a helper object with this repository and then invoke it, inside
 * the project's runCatching on dispatchers.io, so callers get a Result. searchBooks and
 * getBookDetails call Functions directly and let failures propagate, except that a NOT_FOUND error
 * in getBookDetails becomes null. Visited adult book IDs are held as one string set in a
 * Preferences DataStore, which the last three methods add to, empty and read.
 */
package io.book.marketplace.data.feature.book

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.gson.reflect.TypeToken
import com.google.firebase.functions.FirebaseFunctionsException
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.book.mapper.BookDetailsMapper
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.data.feature.book.model.BookDetailsResponse
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.domain.common.model.PagePagination
import io.book.marketplace.domain.feature.book.model.BookDetails
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag
import kotlinx.coroutines.flow.first

class BookRepository(
    val functions: Functions,
    val searchBooksDataSource: SearchBooksDataSource,
    val bookExtendedMapper: BookExtendedMapper,
    private val bookDetailsMapper: BookDetailsMapper,
    private val dispatchers: CoroutineDispatchers,
    private val dataStore: DataStore<Preferences>
) {

    /**
     * Holds BookId.value strings; markAdultBookVisited, clearVisitedAdultBooks and
     * isAdultBookVisited all share this one key.
     */
    val adultBooksVisitedPreferenceKey = stringSetPreferencesKey("visited_adult_books")

    suspend fun getBooksAfterLastId(page: LastIdPagination): Result<List<BookExtended>> = runCatching(dispatchers.io) {
        // The helper receives the repository itself and the page, and whatever it returns becomes
        // the Result value.
        TopTrendingBooksSuspendLambda(this, page)()
    }

    suspend fun getBooksByTags(tags: List<BookTag>, page: PagePagination): Result<List<BookExtended>> = runCatching(dispatchers.io) {
        GetBooksByTagsLambda(this, page, tags)()
    }

    /**
     * Unlike the Result-returning methods, this has no runCatching or dispatcher switch, so any
     * failure from callForType reaches the caller.
     */
    suspend fun searchBooks(query: String, page: Int): List<BookExtended> =
        functions.callForType<List<BookData>>(
            "search-getBooksByQuery",
            type = object : TypeToken<List<BookData>>() {}.type,
            data = mapOf(
                "query" to query,
                "page" to page,
            ),
        ).map(bookExtendedMapper::map)

    suspend fun getBookDetails(bookId: BookId): BookDetails? =
        try {
            // callSafe yields a Result, and getOrThrow rethrows its failure so the catch below can
            // inspect the error code.
            functions.callSafe(
                "book-getBookDetailsV2",
                BookDetailsResponse::class.java,
                data = mapOf("book_id" to bookId.value),
            ).getOrThrow().let { bookDetailsMapper.map(it) }
        } catch (e: FirebaseFunctionsException) {
            // Only NOT_FOUND becomes null, meaning the book does not exist. Any other
            // FirebaseFunctionsException is rethrown, and other exception types are not caught here.
            when (e.code == FirebaseFunctionsException.Code.NOT_FOUND) {
                true -> null
                else -> throw e // Rethrow other exceptions
            }
        }

    suspend fun getBookSimilarBooks(bookId: BookId, limit: Int): Result<List<BookExtended>> = runCatching(dispatchers.io) {
        SuggestedBooksSuspendLambda(this, bookId, limit)()
    }

    suspend fun getRecommendedBooks(): Result<List<BookExtended>> = runCatching(dispatchers.io) {
        GetRecommendedBooksLambda(this)()
    }

    /** Counts a generated share link of a book on the backend. */
    suspend fun markBookShared() = runCatching(dispatchers.io) {
        IncrementSharedLinkCounterSuspendLambda(this@BookRepository)()
    }

    suspend fun markAdultBookVisited(bookId: BookId) = runCatching(dispatchers.io) {
        // updateData applies this read-modify-write as a single DataStore transaction.
        dataStore.updateData { currentPreferences ->
            val currentVisitedBooks = currentPreferences[adultBooksVisitedPreferenceKey]
                ?.toMutableSet()
                ?: mutableSetOf()

            // Set semantics make repeats harmless: adding "a" to {"a","b"} leaves {"a","b"}.
            currentVisitedBooks.add(bookId.value)
            currentPreferences.toMutablePreferences().apply {
                this[adultBooksVisitedPreferenceKey] = currentVisitedBooks
            }
        }
        // Without this, the block's value would be the Preferences returned by updateData and not
        // Unit.
        return@runCatching
    }

    suspend fun clearVisitedAdultBooks() = runCatching(dispatchers.io) {
        // Clear all visited adult book IDs from the datastore
        dataStore.updateData { currentPreferences ->
            currentPreferences.toMutablePreferences().apply {
                // The key is written as an empty set rather than removed, and isAdultBookVisited
                // reads both cases the same way.
                this[adultBooksVisitedPreferenceKey] = emptySet()
            }
        }
        return@runCatching
    }

    /**
     * Reads only the current snapshot through first(), and a DataStore read error is not wrapped
     * here.
     */
    suspend fun isAdultBookVisited(bookId: BookId): Boolean {
        val visitedAdultBooks = dataStore.data.first()[adultBooksVisitedPreferenceKey]
            ?: emptySet()
        return visitedAdultBooks.contains(bookId.value)
    }
}
