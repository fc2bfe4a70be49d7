package io.book.marketplace.ui.uikit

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/** A dialog with an icon from [iconUrl] above its title and text; the dismiss button dismisses it. */
@Composable
fun IconDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    iconUrl: String?,
    title: String,
    text: String,
    confirmText: String,
    dismissText: String,
) {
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
                AsyncImage(model = iconUrl, contentDescription = null, modifier = Modifier.size(64.dp))
                Text(title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
                Text(text, textAlign = TextAlign.Center)
            }
        },
    )
}
