/*
 * Declares how an UnlockComponent is built from per-paywall inputs: the book and chapter ids, the
 * analytics page, the UI callbacks, the chapter metadata, and the ad unlock value and flow. The
 * repositories and analytics manager that the component also needs are not parameters here, so an
 * implementation has to supply them itself.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import kotlinx.coroutines.flow.Flow

interface UnlockComponentFactory {
    fun createComponent(
        bookId: BookId,
        chapterId: ChapterId,
        analyticsPage: String,
        toggleLoading: (Boolean) -> Unit,
        showErrorDialog: () -> Unit,
        closeWithSuccess: () -> Unit,
        showAd: () -> Unit,
        navigateUp: () -> Unit,
        chaptersMetadata: List<ChapterMetadata>,
        chapterMetadata: ChapterMetadata,
        adFullUnlock: PaywallState.AdFullUnlock?,
        adFullUnlockSubscription: Flow<PaywallState.AdFullUnlock>,
    ): UnlockComponent
}
