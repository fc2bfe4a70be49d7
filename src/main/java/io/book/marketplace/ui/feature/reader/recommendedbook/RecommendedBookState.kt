/*
 * Holds one snapshot of the screen's state. The screen checks loading first, then error, and shows
 * book details only when book, chapter, chapterContent and similarBooks are all non-null.
 */
package io.book.marketplace.ui.feature.reader.recommendedbook

import android.text.Spanned
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import kotlinx.collections.immutable.ImmutableList

data class RecommendedBookState(
    val isLoading: Boolean,
    val isError: Boolean,
    val book: BookExtended?,
    val chapter: ChapterMetadata?,
    val chapterContent: Spanned?,
    val similarBooks: ImmutableList<BookExtended>?,
)
