/*
 * Fetches three book lists by calling named functions through functions.callForType on the io
 * dispatcher, decoding each reply as a typed list and mapping every item to a domain model. Each
 * method returns a Result, so exceptions from the call or from mapping become failures rather than
 * being thrown. No state is shared, so calls may run in any order.
 */
package io.book.marketplace.data.feature.appengage

import com.google.gson.reflect.TypeToken
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.appengage.mapper.BookWithUserBookInfoMapper
import io.book.marketplace.data.feature.appengage.model.ContinuationBookResponse
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.data.firestore.Functions
import kotlinx.coroutines.withContext

class AppEngageRepository(
    private val dispatchers: CoroutineDispatchers,
    private val functions: Functions,
    private val bookExtendedMapper: BookExtendedMapper,
    private val bookWithUserBookInfoMapper: BookWithUserBookInfoMapper,
) {
    /**
     * Last-read items go through bookWithUserBookInfoMapper, unlike the other two lists, which use
     * bookExtendedMapper.
     */
    suspend fun getContinuationBook() = withContext(dispatchers.io) {
        runCatching {
            // The anonymous TypeToken subclass keeps the generic List element type at runtime so
            // Gson can decode the elements.
            functions.callForType<List<ContinuationBookResponse>>(
                "book-entertainmentSpace-getLastRead",
                object : TypeToken<List<ContinuationBookResponse>>() {}.type,
                null,
            )
        }.mapCatching { list ->
            list.map { item ->
                bookWithUserBookInfoMapper.map(item)
            }
        }
    }

    suspend fun getFeaturedBooks() = withContext(dispatchers.io) {
        runCatching {
            functions.callForType<List<BookData>>(
                "book-entertainmentSpace-getFeatured",
                object : TypeToken<List<BookData>>() {}.type,
                null,
            )
        }.mapCatching { list ->
            list.map { item ->
                bookExtendedMapper.map(item)
            }
        }
    }

    /**
     * Same as getFeaturedBooks except for the function name.
     */
    suspend fun getRecommendationBooks() = withContext(dispatchers.io) {
        runCatching {
            functions.callForType<List<BookData>>(
                "book-entertainmentSpace-getRecommendation",
                object : TypeToken<List<BookData>>() {}.type,
                null,
            )
        }.mapCatching { list ->
            list.map { item ->
                bookExtendedMapper.map(item)
            }
        }
    }
}
