/*
 * Domain form of a discover books section; expireAt may be null.
 */
package io.book.marketplace.domain.feature.discover.model

import io.book.marketplace.domain.feature.book.model.BookExtended

data class BooksSection(
    val id: String,
    val title: String,
    val layout: Layout,
    val books: List<BookExtended>,
    val expireAt: Long?,
) {

    enum class Layout {
        /**
         * These names are matched case-insensitively when layout text is parsed.
         */
        HORIZONTAL, GRID
    }
}
