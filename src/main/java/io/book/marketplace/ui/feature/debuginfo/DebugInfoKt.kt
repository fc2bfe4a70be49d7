/*
 * Compose UI for the debug screen. DebugInfoRoute gets the view model from Hilt. DebugInfoScreen
 * collects its state and routes each action, and DebugInfoContent renders that state and sends
 * user input back as actions. The profile id is copied straight to the clipboard from the UI. The
 * install-token copy and the remote-config switch go through the view model as actions, so their
 * effects depend on its handling.
 */
package io.book.marketplace.ui.feature.debuginfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import io.book.marketplace.ui.uikit.AppBarWithBack
import app.reader.theme.ReaderTheme

@Composable
fun DebugInfoContent(
    state: DebugInfoState,
    onAction: (DebugInfoAction) -> Unit
) {
    // This is the Compose clipboard, which is separate from the system ClipboardManager service
    // used by the token continuation.
    val clipboardManager = LocalClipboardManager.current

    Surface {
        // Scrolling lets every control stay reachable when the column is taller than the screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            AppBarWithBack(
                title = "Debug Info",
                onBackPressed = { onAction(DebugInfoAction.Dismiss) }
            )

            // The id is read from the state current at the last recomposition, so a click copies
            // whatever value is shown.
            Button(
                onClick = {
                    clipboardManager.setText(AnnotatedString(state.profileId))
                }
            ) {
                // The label composable runs with the button's RowScope as its receiver.
                DebugInfoComposables.CopyProfileIdButton.content(this)
            }

            Button(
                onClick = {
                    onAction(DebugInfoAction.CopyInstallToken)
                },
            ) {
                DebugInfoComposables.CopyInstallTokenButton.content(this)
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "Minimize split time update:",
                    modifier = Modifier.weight(1f)
                )

                Switch(
                    checked = state.isDebugRemoteConfig,
                    onCheckedChange = {
                        onAction(DebugInfoAction.ToggleDebugRemoteConfig)
                    },
                )
            }
        }
    }
}

@Composable
fun DebugInfoScreen(
    viewModel: DebugInfoViewModel,
    onBackPressed: () -> Unit
) {
    // Each new value emitted by stateFlow triggers a recomposition with the fresh state.
    val state by viewModel.stateFlow.collectAsState()

    // Dismiss is handled by navigation here and never reaches the view model.
    ReaderTheme(false) {
        DebugInfoContent(
            state = state,
            onAction = { action ->
                when (action) {
                    DebugInfoAction.Dismiss -> onBackPressed()
                    else -> viewModel.submitAction(action)
                }
            }
        )
    }
}

@Composable
fun DebugInfoRoute(onBackPressed: () -> Unit) {
    // The view model is scoped to the current ViewModelStoreOwner, so it survives recomposition
    // and configuration changes.
    val responseViewModel: DebugInfoViewModel = hiltViewModel()
    DebugInfoScreen(
        viewModel = responseViewModel,
        onBackPressed = onBackPressed
    )
}
