/*
 * Wraps a suspending call to the view model's shouldOpenShareBookDialog, passing null as its
 * argument.
 */
package io.book.marketplace.ui.feature.reader

class ShouldOpenShareBookDialogContinuation(private val viewModel: ReaderViewModel) {
    suspend operator fun invoke() = viewModel.shouldOpenShareBookDialog(null)
}
