package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
    IconAlertDialog(onDismissRequest, onConfirm, { AsyncImage(model = iconUrl, contentDescription = null, modifier = Modifier.size(64.dp)) },
        title, text, confirmText, dismissText)
}
