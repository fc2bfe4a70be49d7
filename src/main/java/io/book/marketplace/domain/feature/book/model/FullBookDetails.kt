/*
 * Groups a book's details, its list of chapter metadata and per-user book info, which may be null.
 */
package io.book.marketplace.domain.feature.book.model

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

data class FullBookDetails(
    val bookDetails: BookDetails,
    val userBookInfo: UserBookInfo?,
    val chaptersMetadata: List<ChapterMetadata>
)
