/*
 * Zero-argument callback that sets showErrorDialog to true through the view model's state reducer.
 */
package io.book.marketplace.ui.feature.reader.paywall

class ShowErrorDialogAction(private val viewModel: PaywallViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.reduceState {
            copy(showErrorDialog = true)
        }
    }
}
