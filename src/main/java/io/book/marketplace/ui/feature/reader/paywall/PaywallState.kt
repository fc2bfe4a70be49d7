/*
 * Immutable snapshot of the paywall screen that reducers change by copying. All flags default to
 * false, and the offer and both components default to null.
 */
package io.book.marketplace.ui.feature.reader.paywall

import lordaza.LordaZaComponent
import io.book.marketplace.domain.feature.chapter.model.LockedChapter
import io.book.marketplace.domain.feature.paywall.model.NavigateUpDestination

data class PaywallState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val showErrorDialog: Boolean = false,
    val isAdLoading: Boolean = false,
    val showAdLimitDialog: Boolean = false,
    val adFullUnlock: AdFullUnlock? = null,
    val lordaZaComponent: LordaZaComponent? = null,
    val paywallComponent: PaywallView? = null
) {
    /**
     * Outcome reported when the screen closes, with an optional navigation target.
     */
    data class CloseState(
        val isSuccess: Boolean,
        val navigateUpDestination: NavigateUpDestination?
    )

    /**
     * Pairs the ad unlock offer with a payer-strategy flag.
     */
    data class AdFullUnlock(
        val adUnlock: LockedChapter.AdUnlock,
        val isPayerStrategy: Boolean
    )
}
