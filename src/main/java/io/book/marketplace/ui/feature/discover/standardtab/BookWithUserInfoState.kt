/*
 * Pairs a book with its user info, which is null until loaded, and a separate in-library flag.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

data class BookWithUserInfoState(
    val book: BookExtended,
    val userBookInfo: UserBookInfo?,
    val inLibraryTemp: Boolean,
)
