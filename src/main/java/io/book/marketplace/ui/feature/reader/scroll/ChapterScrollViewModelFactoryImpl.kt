/*
 * Builds the scroll reader for one chapter, passing the caller's content, footer, progress,
 * metadata, settings and callbacks together with the settings use case this factory holds. All
 * arguments pass through by position, with the use case placed after the reader settings.
 */
package io.book.marketplace.ui.feature.reader.scroll

import android.text.Spanned
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import percent.PercentRange

/** Builds the scroll reader with the settings use case. */
class ChapterScrollViewModelFactoryImpl(
    private val observeReaderSettingsUseCase: ObserveReaderSettingsUseCase,
) : ChapterScrollViewModelFactory {
    /**
     * The readerSettings argument is the starting value, and the two callbacks report taps and
     * scrolling of the content.
     */
    override fun createViewModel(
        chapterContent: Spanned,
        chapterFooterComponent: ChapterFooterComponentImpl,
        initialProgress: PercentRange,
        metadata: ChapterMetadata,
        readerSettings: ReaderSettings,
        onContentClicked: () -> Unit,
        onContentScrolled: () -> Unit,
    ) = ChapterScrollViewModel(
        chapterContent, chapterFooterComponent, initialProgress, metadata, readerSettings,
        observeReaderSettingsUseCase, onContentClicked, onContentScrolled,
    )
}
