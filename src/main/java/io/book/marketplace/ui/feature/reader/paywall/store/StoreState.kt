/*
 * Holds the store's view data and derives from it which unlock action, if any, applies to the
 * chapter.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.domain.feature.replenishment.model.Subscription
import io.book.marketplace.ui.feature.reader.paywall.PaywallState

data class StoreState(
    val isPackagesLoading: Boolean,
    val chapterMetadata: ChapterMetadata,
    val subscriptions: List<Subscription>?,
    val packages: List<PurchasePackage>?,
    val coinsBalance: Int,
    val adFullUnlock: PaywallState.AdFullUnlock?,
) {
    /**
     * Null when adFullUnlock is null. Otherwise it is AdUnlock if subscriptions is non-null (even
     * when empty) or isPayerStrategy is true, and CoinUnlock in all other cases; e.g. null
     * subscriptions with isPayerStrategy false give CoinUnlock.
     */
    val unlockAction: UnlockAction?
        get() {
            val adFullUnlock = adFullUnlock ?: return null

            return when {
                subscriptions != null -> UnlockAction.AdUnlock(adFullUnlock)
                adFullUnlock.isPayerStrategy -> UnlockAction.AdUnlock(adFullUnlock)
                else -> UnlockAction.CoinUnlock(adFullUnlock)
            }
        }

    /**
     * Both subclasses only carry the same unlock value, so callers tell them apart by their type.
     */
    abstract class UnlockAction(
        val unlock: PaywallState.AdFullUnlock,
    ) {
        class AdUnlock(unlock: PaywallState.AdFullUnlock) : UnlockAction(unlock)

        class CoinUnlock(unlock: PaywallState.AdFullUnlock) : UnlockAction(unlock)
    }
}
