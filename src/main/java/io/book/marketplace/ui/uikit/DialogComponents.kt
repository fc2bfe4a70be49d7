package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.AsyncImage
import io.book.marketplace.R

/**
 * Blocking progress: a spinner that neither back nor an outside tap dismisses. It stays for as
 * long as the caller composes it.
 */
@Composable
fun LoadingDialog() {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Box(modifier = Modifier.padding(24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
fun showPlaceholderDialog() = LoadingDialog()

/** Callers that name the kit object: DialogComponents.showPlaceholderDialog(). */
object DialogComponents {
    @Composable
    fun showPlaceholderDialog() = LoadingDialog()
}

/** Error with an OK button; the message defaults to the generic unexpected-error text. */
@Composable
fun ErrorDialog(message: String? = null, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
        },
        text = { Text(message ?: stringResource(R.string.unexpected_error)) },
    )
}

/** Error whose only button closes it (and, for the callers, the screen). */
@Composable
fun showCloseDialog(onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
        },
        text = { Text(stringResource(R.string.unexpected_error)) },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}

/** Error shown while the state holds it; [onDismiss] is the only way out. */
@Composable
fun showBadgeDialog(onDismiss: () -> Unit = {}) = ErrorDialog(onDismiss = onDismiss)

@Composable
fun ConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String? = null,
    text: String? = null,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.confirm)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
        title = title?.let { { Text(it) } },
        text = text?.let { { Text(it) } },
    )
}

@Composable
fun showDecisionDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) = ConfirmDialog(onDismiss, onConfirm)

/**
 * With [onConfirm] the dialog asks to confirm (a confirm button with [buttonText], dismissed by
 * [onDismiss]); callers that pass nothing block the screen with a progress dialog.
 */
@Composable
fun showConfirmDialog(
    onConfirm: (() -> Unit)? = null,
    onDismiss: () -> Unit = {},
    title: String? = null,
    buttonText: String? = null,
) {
    if (onConfirm == null) {
        LoadingDialog()
        return
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(buttonText ?: stringResource(R.string.confirm)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
        title = title?.let { { Text(it) } },
    )
}

/**
 * Title, text and one button; callers that pass nothing block the screen with a progress dialog.
 */
@Composable
fun showTextDialog(
    title: String? = null,
    text: String? = null,
    buttonText: String? = null,
    onClick: (() -> Unit)? = null,
) {
    if (title == null && text == null) {
        LoadingDialog()
        return
    }
    val onButton = onClick ?: {}
    AlertDialog(
        onDismissRequest = onButton,
        confirmButton = {
            TextButton(onClick = onButton) { Text(buttonText ?: stringResource(R.string.ok)) }
        },
        title = title?.let { { Text(it) } },
        text = text?.let { { Text(it) } },
    )
}

@Composable
fun InfoDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
        },
        text = { Text(stringResource(R.string.unexpected_error)) },
    )
}

/** Reward dialog: image, title, message, a main button and a secondary text button. */
@Composable
fun showTitledDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    title: String,
    message: String,
    buttonText: String,
    imageUrl: String,
    secondaryText: String,
    reward: Int,
) {
    SuccessDialog(onDismiss, onConfirm, imageUrl, message, title, buttonText, secondaryText, reward)
}

/**
 * Dialog with an icon, a dialog title, a title and a description over a primary button; the
 * secondary button cancels. [dismissible] lets back and outside taps dismiss it.
 */
@Composable
fun showTitledDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    iconRes: Int,
    dialogTitle: String,
    primaryButtonText: String,
    title: String,
    description: String,
    dismissible: Boolean = true,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible),
    ) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(dialogTitle, style = MaterialTheme.typography.subtitle1)
                Icon(painter = painterResource(iconRes), contentDescription = null)
                Text(title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
                Text(description, textAlign = TextAlign.Center)
                PrimaryButton(text = primaryButtonText, onClick = onConfirm, modifier = Modifier.fillMaxWidth())
                TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
            }
        }
    }
}
