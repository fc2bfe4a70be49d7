/*
 * Zero-argument callback that delegates to the view model's showAd.
 */
package io.book.marketplace.ui.feature.reader.paywall

class ShowAdRef(private val viewModel: PaywallViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.showAd()
    }
}
