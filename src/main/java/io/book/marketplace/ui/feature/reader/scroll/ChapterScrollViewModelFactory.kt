package io.book.marketplace.ui.feature.reader.scroll

import android.text.Spanned
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import percent.PercentRange

/**
 * Builds a ChapterScrollViewModel from the inputs for one chapter. The observe-settings use case
 * that the view model's constructor also needs is not a parameter here, so each implementation has
 * to supply it itself.
 */
fun interface ChapterScrollViewModelFactory {
    fun createViewModel(
        chapterContent: Spanned,
        chapterFooterComponent: ChapterFooterComponentImpl,
        initialProgress: PercentRange,
        metadata: ChapterMetadata,
        readerSettings: ReaderSettings,
        onContentClicked: () -> Unit,
        onContentScrolled: () -> Unit
    ): ChapterScrollViewModel
}
