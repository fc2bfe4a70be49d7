/*
 * Immutable record of a promo's title, cover image, description and link.
 */
package io.book.marketplace.domain.feature.discover.model

data class MoviePromo(
    val title: String,
    val coverUrl: String,
    val description: String,
    val url: String,
)
