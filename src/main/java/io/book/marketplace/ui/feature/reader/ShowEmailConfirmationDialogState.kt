/*
 * Reducer that sets showEmailConfirmationForConversionStartDialog to true, keeping all other state
 * fields.
 */
package io.book.marketplace.ui.feature.reader

internal object StateShowEmailConfirmationDialog : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            showEmailConfirmationForConversionStartDialog = true,
        )
}
