/*
 * Lists the user interactions on a discover tab. The singleton objects carry no data, while the
 * classes carry the book, author, section, link, tag or toggle details.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.discover.section.SectionInfo

sealed interface DiscoverAction {
    /**
     * Book and author clicks also carry the id of the block they came from.
     */
    class BookClick(
        val book: BookDetailsModel,
        val blockId: String,
    ) : DiscoverAction

    class AuthorClick(
        val authorId: UserId,
        val blockId: String,
    ) : DiscoverAction

    class SectionClick(
        val section: SectionInfo,
    ) : DiscoverAction

    object BooksSeeAllClick : DiscoverAction

    object AuthorsSeeAllClick : DiscoverAction

    object TagsSeeAllClick : DiscoverAction

    object MoviesPromoClick : DiscoverAction

    class LinkClick(
        val url: String,
        val title: String,
    ) : DiscoverAction

    /**
     * inLibrary holds the library state that the toggle requests for the given book.
     */
    class BookInLibraryToggle(
        val bookId: BookId,
        val inLibrary: Boolean,
    ) : DiscoverAction

    class TagClick(
        val tag: BookTag,
    ) : DiscoverAction

    object RetryClick : DiscoverAction

    object BackClick : DiscoverAction
}
