/*
 * Declares the conversion from the full BookData record into the domain BookExtended model.
 */
package io.book.marketplace.data.feature.book.mapper

import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.domain.feature.book.model.BookExtended

interface BookExtendedMapper {

    fun map(bookData: BookData): BookExtended
}
