package io.book.marketplace.ui.feature.reader.paywall.unlock

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.feature.reader.paywall.PaywallComponent
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import kotlinx.coroutines.flow.O_2

interface UnlockComponentFactory {
    /**
     * Takes the UnlockComponent constructor arguments except the repositories and analytics
     * manager, which the implementation must supply.
     */
    fun createComponent(
        bookId: BookId,
        chapterId: ChapterId,
        analyticsPage: String,
        toggleLoading: PaywallComponent.ToggleLoadingRef,
        showErrorDialog: PaywallComponent.ShowErrorDialogRef,
        closeWithSuccess: PaywallComponent.CloseWithSuccessRef,
        showAd: PaywallComponent.ShowAdRef,
        navigateUp: PaywallComponent.NavigateUpRef,
        chaptersMetadata: List<ChapterMetadata>,
        chapterMetadata: ChapterMetadata,
        adFullUnlock: PaywallState.AdFullUnlock?,
        adFullUnlockSubscription: O_2<PaywallState.AdFullUnlock>,
    ): UnlockComponent
}
