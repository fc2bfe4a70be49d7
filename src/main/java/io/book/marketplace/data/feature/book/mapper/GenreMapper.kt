/*
 * Declares the conversion of a book's nested genre record into the domain genre type.
 */
package io.book.marketplace.data.feature.book.mapper

import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.domain.feature.book.model.BookExtended

interface GenreMapper {

    fun map(genre: BookData.Genre): BookExtended.Genre
}
