/*
 * Bundles a book's extended data with one chapter's metadata and content, so they travel together
 * as one value.
 */
package io.book.marketplace.domain.common.model

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata

data class BookAndChapter(
    val book: BookExtended,
    val chapterMetadata: ChapterMetadata,
    val chapterContent: ChapterContent,
)
