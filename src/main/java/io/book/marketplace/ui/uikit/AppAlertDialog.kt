/*
 * Builds icon-topped alert dialogs: AppAlertDialog turns a drawable resource into a 64dp image and
 * hands it to IconAlertDialog, which lays out icon, title and text in one centred column inside a
 * Material AlertDialog.
 */
package io.book.marketplace.ui.uikit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A dialog with the drawable [iconRes] above its title and text; the dismiss button calls [onDismissRequest]. */
@Composable
fun AppAlertDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    @DrawableRes iconRes: Int,
    title: String,
    text: String,
    confirmText: String,
    dismissText: String,
) {
    // The image has no content description, so accessibility services skip it.
    IconAlertDialog(onDismissRequest, onConfirm, { Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(64.dp)) },
        title, text, confirmText, dismissText)
}

/** The dialog body [AppAlertDialog] and [IconDialog] share: [icon] above the title and text. */
@Composable
internal fun IconAlertDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    icon: @Composable () -> Unit,
    title: String,
    text: String,
    confirmText: String,
    dismissText: String,
) {
    // Neither button closes the dialog by itself. It stays while the caller composes it, so
    // onConfirm and onDismissRequest must change the state that shows it. The dismiss button, an
    // outside tap and back all call onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmText) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(dismissText) }
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The title goes in the text slot rather than AlertDialog's title slot, which is
                // what lets the icon sit above it.
                icon()
                Text(title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
                Text(text, textAlign = TextAlign.Center)
            }
        },
    )
}
