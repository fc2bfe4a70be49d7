/*
 * Emits the view model's refreshTrigger signal once per invocation.
 */
package io.book.marketplace.ui.feature.gifts

internal class ObserveScrollEventsContinuation(
    private val viewModel: GiftsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.emitSignal(viewModel.refreshTrigger)
    }
}
