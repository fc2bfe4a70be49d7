/*
 * Shows the state's errorEvent message as a short snackbar, suspending until it is dismissed; it
 * does nothing when errorEvent is null.
 */
package io.book.marketplace.ui.common.bookslist

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState

internal suspend fun ShowSnackbarEffect(
    state: BaseBooksListState,
    snackbarHostState: SnackbarHostState
) {
    state.errorEvent?.let {
        snackbarHostState.showSnackbar(it.message, duration = SnackbarDuration.Short)
    }
}
