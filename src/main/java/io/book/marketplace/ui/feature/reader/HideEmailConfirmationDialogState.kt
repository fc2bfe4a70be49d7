/*
 * Reducer that sets showEmailConfirmationForConversionStartDialog to false; its counterpart sets
 * it to true.
 */
package io.book.marketplace.ui.feature.reader

internal object StateHideEmailConfirmationDialog : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            showEmailConfirmationForConversionStartDialog = false
        )
}
