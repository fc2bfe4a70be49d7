/*
 * Wraps the view model so that invoking it sends BackPressedEvent.
 */
package io.book.marketplace.ui.feature.reader

internal class DismissEventCoroutine(
    private val viewModel: ReaderViewModel
) {

    operator fun invoke() = viewModel.onAction(ReaderEvent.BackPressedEvent)

}
