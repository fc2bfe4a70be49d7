/*
 * Holds one extended book as a search result, plus an optional related tag that defaults to null.
 */
package io.book.marketplace.domain.feature.search.model

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag

data class BookSearch(
    val data: BookExtended,
    val relatedTag: BookTag? = null
)
