/*
 * Pairs a BookExtended with a UserBookInfo as one read-only value, with no logic of its own.
 */
package io.book.marketplace.domain.feature.appengage.model

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

class BookWithUserBookInfo(
    val book: BookExtended,
    val userBookInfo: UserBookInfo,
)
