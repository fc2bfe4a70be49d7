/*
 * Boolean callback that applies a LoadingUpdate reducer, setting isLoading to the given value.
 */
package io.book.marketplace.ui.feature.reader.paywall

class ToggleLoadingRef(private val viewModel: PaywallViewModel) : (Boolean) -> Unit {
    override operator fun invoke(it: Boolean) {
        viewModel.reduceState(LoadingUpdate(it))
    }
}
