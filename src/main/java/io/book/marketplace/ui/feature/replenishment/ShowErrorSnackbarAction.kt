/*
 * Shows the error held in one state snapshot as a short snackbar, and does nothing when that
 * snapshot has no `errorEvent`.
 */
package io.book.marketplace.ui.feature.replenishment

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState

@Suppress("FunctionName")
public class ShowErrorSnackbarAction(
    private val state: ReplenishmentState,
    private val snackbarHostState: SnackbarHostState,
) {

    public suspend operator fun invoke() {
        // The state is the one passed at construction, so a later error needs a new instance.
        val errorEvent = state.errorEvent ?: return

        // This suspends until the snackbar is dismissed or its short duration runs out.
        snackbarHostState.showSnackbar(
            message = errorEvent.message,
            duration = SnackbarDuration.Short,
        )
    }
}
