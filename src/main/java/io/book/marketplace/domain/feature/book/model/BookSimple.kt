/*
 * Holds only the three Book fields, and toBookSimple copies them from any Book, dropping
 * everything else.
 */
package io.book.marketplace.domain.feature.book.model

import io.book.marketplace.domain.common.model.BookId

data class BookSimple(
    override val id: BookId,
    override val title: String,
    override val coverUrl: String
) : Book

fun Book.toBookSimple() = BookSimple(
    id = id,
    title = title,
    coverUrl = coverUrl
)
