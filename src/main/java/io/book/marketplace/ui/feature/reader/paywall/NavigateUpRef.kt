/*
 * Zero-argument callback that delegates to the view model's navigateUp.
 */
package io.book.marketplace.ui.feature.reader.paywall

class NavigateUpRef(private val viewModel: PaywallViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.navigateUp()
    }
}
