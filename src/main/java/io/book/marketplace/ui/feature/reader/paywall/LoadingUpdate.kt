/*
 * State reducer that returns a copy of the state with isLoading set to the given flag.
 */
package io.book.marketplace.ui.feature.reader.paywall

class LoadingUpdate(private val isLoading: Boolean) : (PaywallState) -> PaywallState {
    override fun invoke(state: PaywallState): PaywallState = state.copy(isLoading = isLoading)
}
