/*
 * Reducer that sets isReportDialogShown to newValue, serving both showing and hiding.
 */
package io.book.marketplace.ui.feature.reader

internal class StateSetFlag(
    private val newValue: Boolean
) : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            isReportDialogShown = newValue
        )
}
