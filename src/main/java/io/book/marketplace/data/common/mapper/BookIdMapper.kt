/*
 * Converts between BookId and its raw string value, in both directions.
 */
package io.book.marketplace.data.common.mapper

import io.book.marketplace.domain.common.model.BookId

open class BookIdMapper {

    fun map(id: BookId): String {
        return id.value
    }

    fun map(id: String): BookId {
        return BookId(value = id)
    }
}
