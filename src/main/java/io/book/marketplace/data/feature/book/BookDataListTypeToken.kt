/*
 * Gson type token capturing the generic List<BookData> type.
 */
package io.book.marketplace.data.feature.book

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.book.model.BookData

class BookDataListTypeToken : TypeToken<List<BookData>>()
