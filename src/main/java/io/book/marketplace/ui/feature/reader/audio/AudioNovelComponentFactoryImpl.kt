/*
 * Builds the audio player component for one chapter, adding the single AudioBookManager this
 * factory holds to the chapter data and callbacks the caller passes. create forwards its arguments
 * by position in the constructor's own order, which differs from its parameter order.
 */
package io.book.marketplace.ui.feature.reader.audio

import android.text.Spanned
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import percent.PercentRange

/** Builds the audio player component over the app's one AudioBookManager. */
class AudioNovelComponentFactoryImpl(
    private val audioBookManager: AudioBookManager,
) : AudioNovelComponentFactory {
    /**
     * The constructor takes metadata before book, the chapter list before the callbacks, and the
     * initial progress last, so any change to either signature must keep this positional list
     * aligned.
     */
    override fun create(
        chapterContentRaw: Spanned,
        chapterFooterComponent: ChapterFooterComponentImpl,
        initialProgress: PercentRange,
        book: BookExtended,
        metadata: ChapterMetadata,
        openNextChapter: () -> Unit,
        openPreviousChapter: () -> Unit,
        openReader: () -> Unit,
        currentBookChapters: List<ChapterMetadata>,
    ) = AudioNovelComponentImpl(
        chapterContentRaw, chapterFooterComponent, metadata, book, currentBookChapters, openNextChapter,
        openPreviousChapter, openReader, initialProgress, audioBookManager,
    )
}
