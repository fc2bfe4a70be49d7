/*
 * Bundles a list of book tags with a list of extended books as one value.
 */
package io.book.marketplace.domain.feature.search.model

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag

data class DefaultSearchData(
    val tags: List<BookTag>,
    val books: List<BookExtended>
)
