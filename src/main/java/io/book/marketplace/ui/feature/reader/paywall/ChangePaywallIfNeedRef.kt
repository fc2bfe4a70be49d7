/*
 * Re-checks the paywall after a profile change. When the main wallet covers the chapter price and
 * the store is showing, it swaps the store for an unlock component. If either metadata value is
 * missing, it returns at once, before any analytics event.
 */
package io.book.marketplace.ui.feature.reader.paywall

import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.ui.feature.reader.paywall.store.StoreComponent

class ChangePaywallIfNeedRef(private val viewModel: PaywallViewModel) {
    suspend operator fun invoke(profile: Profile) {
        val chapter = viewModel.chapterMetadata ?: return
        val book = viewModel.chaptersMetadata ?: return
        // Equal amounts count as enough: a price of 10 with 10 in the wallet is ready.
        val isReadyToUnlock = chapter.price <= profile.info.wallet.main
        viewModel.analyticsManager.trackEvent(
            name = "content_show",
            page = viewModel.pageName,
            params = mapOf("is_ready_to_unlock" to isReadyToUnlock),
            false
        )
        val paywallComponent = viewModel.currentState.paywallComponent
        // Any other component stays in place, even when the price is affordable.
        if (isReadyToUnlock && paywallComponent is StoreComponent) {
            paywallComponent?.let(viewModel::detachComponent)
            val adFullUnlock = viewModel.currentState.adFullUnlock
            // The current ad unlock offer carries over into the new component.
            val unlockComponent = viewModel.createUnlockComponent(chapter, book, adFullUnlock)
            viewModel.registerComponent(unlockComponent)
            viewModel.reduceState {
                copy(paywallComponent = unlockComponent)
            }
        }
    }
}
