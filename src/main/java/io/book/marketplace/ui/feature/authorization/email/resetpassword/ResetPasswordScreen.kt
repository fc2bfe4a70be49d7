/*
 * Renders a password-reset screen backed by a Hilt-provided view model. The public route gets the
 * view model, and the private screen collects its state flow and passes plain values and callbacks
 * down to stateless content. The content shows a top bar over a scrollable email form. It overlays
 * a placeholder dialog while loading and a confirmation dialog once the reset is sent, and it
 * shows error events as a short snackbar. Email edits and send clicks go to the view model, while
 * the top-bar button and the dialog's Close button both call the back callback.
 */
package io.book.marketplace.ui.feature.authorization.email.resetpassword

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.ui.uikit.Spacing
import app.reader.theme.verticalContentPadding
import androidx.compose.material.SnackbarHost
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.DialogComponents
import io.book.marketplace.ui.uikit.LabeledTextField
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight

@Composable
private fun ResetPasswordScreen(
    viewModel: ResetPasswordViewModel,
    onBack: () -> Unit
) {
    // collectAsState subscribes for as long as this composable is in the composition, and reading
    // state.value below recomposes the content on every emission.
    val state = viewModel.state.collectAsState()
    // onBack is passed as both onSubmit and onCancel, so the top-bar link and the success dialog's
    // Close button leave the screen the same way.
    ResetPasswordContent(
        state = state.value,
        onSubmit = onBack,
        onEmailChanged = viewModel::onEmailChanged,
        onSendClick = viewModel::onSendClick,
        onCancel = onBack
    )
}

@Composable
fun ResetPasswordRoute(onBackPressed: () -> Unit) {
    // hiltViewModel returns an instance scoped to the current navigation entry or activity, so it
    // keeps its state across recompositions and configuration changes.
    val viewModel: ResetPasswordViewModel = hiltViewModel()
    ResetPasswordScreen(viewModel, onBackPressed)
}

@Composable
private fun ResetPasswordContent(
    state: ResetPasswordScreenState,
    onSubmit: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onSendClick: () -> Unit,
    onCancel: () -> Unit
) {
    Surface {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                TopAppBar(
                    title = { Text(stringResource(R.string.restore_password)) },
                    navigationIcon = {
                        ButtonKit.LinkButton(
                            onClick = onSubmit,
                            color = Color.Transparent
                        )
                    },
                    backgroundColor = MaterialTheme.colors.background,
                    elevation = 0.dp
                )

                ResetPasswordBody(
                    state = state,
                    onEmailChanged = onEmailChanged,
                    onSendClick = onSendClick
                )
            }

            // The loading overlay and the success dialog come after the column inside the Box, so
            // they draw above the form; if both flags are true, both appear at once.
            if (state.isLoading) {
                DialogComponents.showPlaceholderDialog()
            }

            if (state.showSuccessDialog) {
                ResetPasswordFooter(
                    onCancel = onCancel
                )
            }

            // remember keeps one host across recompositions; creating a new host each time would
            // drop a snackbar that is already showing.
            val snackbarHostState = remember { SnackbarHostState() }

            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            )

            // The effect is keyed on the error event, so a snackbar appears only when the event
            // changes to an unequal value. Changing the key cancels the running showSnackbar call,
            // and a null event shows nothing.
            LaunchedEffect(state.errorEvent) {
                state.errorEvent?.let {
                    snackbarHostState.showSnackbar(it.message, duration = SnackbarDuration.Short)
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.ResetPasswordBody(
    state: ResetPasswordScreenState,
    onEmailChanged: (String) -> Unit,
    onSendClick: () -> Unit
) {
    // The ColumnScope receiver lets the form centre itself horizontally. Its width is capped at
    // MaxContentWidth, and it scrolls when the content is taller than the space left under the top
    // bar.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .align(Alignment.CenterHorizontally)
            .widthIn(max = UiTokens.MaxContentWidth)
            .padding(horizontal = Spacing.screenPadding, vertical = verticalContentPadding())
    ) {
        LabeledTextField(
            value = state.email,
            onValueChanged = onEmailChanged,
        )
        spacerHeight(Spacing.fieldSpacing)

        Text(
            text = stringResource(R.string.text_restore_password_message),
            style = MaterialTheme.typography.caption
        )
        spacerHeight(Spacing.sectionSpacing)

        // Whether the button is enabled comes entirely from state.isSendButtonEnabled; this
        // composable does not check the email itself.
        ButtonKit.PrimaryButton(
            text = stringResource(R.string.send),
            onClick = onSendClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isSendButtonEnabled
        )
    }
}

@Composable
internal fun ResetPasswordFooter(onCancel: () -> Unit) {
    // Because onDismissRequest does nothing, tapping outside the dialog or pressing back leaves it
    // open, and only Close, through onCancel, exits.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onCancel) {
                Text(stringResource(R.string.close))
            }
        },
        text = { Text(stringResource(R.string.text_restore_password_sent)) }
    )
}
