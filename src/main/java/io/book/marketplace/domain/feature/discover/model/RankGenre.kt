/*
 * Genre for a ranking, whose tags seed RankFilter's unchecked tag list.
 */
package io.book.marketplace.domain.feature.discover.model

import io.book.marketplace.domain.feature.booktag.model.BookTag

data class RankGenre(
    val id: String,
    val title: String,
    val tags: List<BookTag>,
)
