/*
 * Builds the page-flip presenter for one chapter, passing the caller's chapter data, settings,
 * callbacks and paginator together with the settings use case this factory holds. All arguments
 * pass through by position, with the use case placed after the reader settings.
 */
package io.book.marketplace.ui.feature.reader.flip

import android.text.Spanned
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import percent.PercentRange

/** Builds the page-flip presenter with the settings use case. */
class FlipPresenterFactoryImpl(
    private val observeReaderSettingsUseCase: ObserveReaderSettingsUseCase,
) : FlipPresenterFactory {
    /**
     * The readerSettings argument is the starting value; the use case is handed on beside it, and
     * the paginator is passed on last.
     */
    override fun create(
        chapterContentRaw: Spanned,
        chapterFooterComponent: ChapterFooterComponentImpl,
        initialProgress: PercentRange,
        metadata: ChapterMetadata,
        readerSettings: ReaderSettings,
        onContentClicked: () -> Unit,
        onContentScrolled: () -> Unit,
        textPagerPaginator: ChapterFlipConfigs,
    ) = PagedFlipPresenter(
        chapterContentRaw, chapterFooterComponent, initialProgress, metadata, readerSettings,
        observeReaderSettingsUseCase, onContentClicked, onContentScrolled, textPagerPaginator,
    )
}
