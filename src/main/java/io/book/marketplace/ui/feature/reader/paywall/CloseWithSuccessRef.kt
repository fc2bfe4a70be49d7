/*
 * Zero-argument callback that forwards to the view model's closeWithSuccess.
 */
package io.book.marketplace.ui.feature.reader.paywall

class CloseWithSuccessRef(private val viewModel: PaywallViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.closeWithSuccess()
    }
}
