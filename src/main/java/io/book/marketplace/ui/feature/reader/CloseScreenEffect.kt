/*
 * Invokes the close callback from a launched effect when the reader UI state's closeScreen flag is
 * true.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
internal fun CloseScreenEffect2(
    closeScreen: () -> Unit,
    state: State<ReaderUiState>
) {
    // The State holder is the key, so a change in its value alone does not relaunch this check.
    LaunchedEffect(state) {
        closeScreen.takeIf { state.value.closeScreen }?.invoke()
    }
}
