/*
 * Defines the closed set of block variants that make up discover content, each of which carries a
 * blockId string. Because the interface is sealed, an exhaustive when over DiscoverBlock must
 * cover all six variants, so adding a new variant forces every such when to be updated.
 */
package io.book.marketplace.domain.feature.discover.model

import io.book.marketplace.domain.feature.book.model.Author
import io.book.marketplace.domain.feature.book.model.AuthorDetails
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag

sealed interface DiscoverBlock {
    val blockId: String

    data class Tags(
        override val blockId: String,
        val title: String,
        val tags: List<BookTag>,
    ) : DiscoverBlock

    data class Authors(
        override val blockId: String,
        val title: String,
        val authors: List<AuthorData>,
    ) : DiscoverBlock {

        data class AuthorData(
            val data: Author,
            val details: AuthorDetails,
        )
    }

    data class Books(
        override val blockId: String,
        val title: String,
        val layout: Layout,
        val books: List<BookExtended>,
    ) : DiscoverBlock {

        /**
         * Selects how the books of a Books block are arranged: horizontally or as a grid.
         */
        enum class Layout {
            HORIZONTAL, GRID
        }
    }

    data class MoviesPromo(
        override val blockId: String,
        val title: String,
        val movies: List<MoviePromo>,
    ) : DiscoverBlock

    data class WeeklyAuthor(
        override val blockId: String,
        val book: BookExtended,
        val authorDetails: AuthorDetails,
        val description: String,
    ) : DiscoverBlock

    /**
     * This is the only mutable property among the variants, so reassigning it changes this block's
     * equals and hashCode.
     */
    data class BestMatch(
        override val blockId: String,
        var books: List<BookExtended>,
    ) : DiscoverBlock
}
