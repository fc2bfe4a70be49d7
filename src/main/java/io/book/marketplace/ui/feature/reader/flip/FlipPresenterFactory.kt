/*
 * Declares how a paged flip presenter is built for one chapter. The caller supplies the styled
 * chapter text, footer component, starting progress, metadata, reader settings, click and scroll
 * callbacks, and pagination configs.
 */
package io.book.marketplace.ui.feature.reader.flip

import android.text.Spanned
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import percent.PercentRange

interface FlipPresenterFactory {
    fun create(
        chapterContentRaw: Spanned,
        chapterFooterComponent: ChapterFooterComponentImpl,
        initialProgress: PercentRange,
        metadata: ChapterMetadata,
        readerSettings: ReaderSettings,
        onContentClicked: () -> Unit,
        onContentScrolled: () -> Unit,
        textPagerPaginator: ChapterFlipConfigs,
    ): PagedFlipPresenter
}
