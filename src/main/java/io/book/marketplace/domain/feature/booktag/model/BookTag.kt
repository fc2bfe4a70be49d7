/*
 * Pairs a tag's string identifier with its title.
 */
package io.book.marketplace.domain.feature.booktag.model

data class BookTag(
    val id: String,
    val title: String,
)
