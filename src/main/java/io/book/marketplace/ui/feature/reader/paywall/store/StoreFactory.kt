package io.book.marketplace.ui.feature.reader.paywall.store

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.feature.reader.paywall.NavigateUpRef
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import io.book.marketplace.ui.feature.reader.paywall.ShowAdRef
import io.book.marketplace.ui.feature.reader.paywall.ShowErrorDialogAction
import io.book.marketplace.ui.feature.reader.paywall.ToggleLoadingRef
import kotlinx.coroutines.flow.O_2

interface StoreFactory {
    fun create(
        bookId: String,
        toggleLoading: ToggleLoadingRef,
        dispatcher: Rb.g_2,
        showErrorDialog: ShowErrorDialogAction,
        showAd: ShowAdRef,
        navigateCallback: app.callbacks2.Z_2,
        clearSession: Kb.f_2,
        navigateUp: NavigateUpRef,
        chapterMetadata: ChapterMetadata,
        adFullUnlock: PaywallState.AdFullUnlock?,
        flow: O_2,
    ): StoreComponent
}
