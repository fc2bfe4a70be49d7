/*
 * Declares the conversion from a serialized AuthorData record into the domain Author.
 */
package io.book.marketplace.data.feature.book.mapper

import io.book.marketplace.data.feature.book.model.AuthorData
import io.book.marketplace.domain.feature.book.model.Author

interface AuthorMapper {

    fun map(from: AuthorData): Author
}
