/*
 * Sends AudioToggleEvent to the view model when invoked, with willStart set to the isSuccess flag
 * given at construction.
 */
package io.book.marketplace.ui.feature.reader

internal class SendResultEventCoroutine(
    private val viewModel: ReaderViewModel,
    private val isSuccess: Boolean
) {

    operator fun invoke() {
        viewModel.onAction(
            event = ReaderEvent.AudioToggleEvent(
                willStart = isSuccess
            )
        )
    }
}
