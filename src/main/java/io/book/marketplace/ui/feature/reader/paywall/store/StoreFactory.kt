/*
 * Declares one method that builds a StoreComponent from an analytics page name, chapter metadata
 * and callbacks for loading, errors, ads, subscription, replenishment and navigating up.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import kotlinx.coroutines.flow.Flow

interface StoreFactory {
    /**
     * adFullUnlock is one nullable value, passed beside a Flow of the same nullable type.
     */
    fun create(
        analyticsPage: String,
        toggleLoading: (Boolean) -> Unit,
        showError: () -> Unit,
        showErrorDialog: () -> Unit,
        showAd: () -> Unit,
        openSubscription: (String) -> Unit,
        openReplenishment: () -> Unit,
        navigateUp: () -> Unit,
        chapterMetadata: ChapterMetadata,
        adFullUnlock: PaywallState.AdFullUnlock?,
        adFullUnlockSubscription: Flow<PaywallState.AdFullUnlock?>,
    ): StoreComponent
}
