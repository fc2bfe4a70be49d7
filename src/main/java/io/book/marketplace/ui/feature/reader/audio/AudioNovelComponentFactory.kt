/*
 * Builds an AudioNovelComponentImpl for one chapter of a book from its text, footer, starting
 * progress and navigation callbacks.
 */
package io.book.marketplace.ui.feature.reader.audio

import android.text.Spanned
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import percent.PercentRange

interface AudioNovelComponentFactory {
    fun create(
        chapterContentRaw: Spanned,
        chapterFooterComponent: ChapterFooterComponentImpl,
        initialProgress: PercentRange,
        book: BookExtended,
        metadata: ChapterMetadata,
        openNextChapter: () -> Unit,
        openPreviousChapter: () -> Unit,
        openReader: () -> Unit,
        currentBookChapters: List<@JvmSuppressWildcards ChapterMetadata>
    ): AudioNovelComponentImpl
}
