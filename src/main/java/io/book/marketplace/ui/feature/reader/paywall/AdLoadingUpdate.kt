/*
 * State reducer that returns a copy of the state with isAdLoading replaced.
 */
package io.book.marketplace.ui.feature.reader.paywall

class AdLoadingUpdate(private val isAdLoading: Boolean) : (PaywallState) -> PaywallState {
    override fun invoke(it: PaywallState): PaywallState = it.copy(isAdLoading = isAdLoading)
}
