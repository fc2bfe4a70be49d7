/*
 * Wraps the generic List<BookData> type so Gson can parse book lists.
 */
package io.book.marketplace.data.feature.book.search

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.book.model.BookData

class BookListTypeToken : TypeToken<List<BookData>>()
