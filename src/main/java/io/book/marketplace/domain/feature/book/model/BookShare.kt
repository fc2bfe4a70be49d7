/*
 * Holds the identity fields of a Book plus an optional description and a deep link.
 */
package io.book.marketplace.domain.feature.book.model

import io.book.marketplace.domain.common.model.BookId

data class BookShare(
    override val id: BookId,
    override val title: String,
    override val coverUrl: String,
    val description: String?,
    val deepLink: String
) : Book
