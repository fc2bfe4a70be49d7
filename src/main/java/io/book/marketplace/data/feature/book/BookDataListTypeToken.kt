package io.book.marketplace.data.feature.book

import M6.a_2
import io.book.marketplace.data.feature.book.model.BookData

/**
 * Declares the same List<BookData> type argument as the nested tokens of the other book lambdas.
 */
class BookDataListTypeToken : a_2<List<BookData>>()
