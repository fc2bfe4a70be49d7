/*
 * Lays out one full-width menu row of fixed height: a decorative icon, then its label, with the
 * whole row taking the tap.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.reader.theme.Dimens

/**
 * One tappable row of a menu card: its icon, then its label.
 */
@Composable
fun MenuItem(painter: Painter, text: String, onClick: () -> Unit) {
    // Because clickable comes before padding, taps on the side padding still reach onClick and the
    // ripple covers the full row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.paddingMedium)
            .height(UiTokens.rowHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce only the label.
        Image(painter = painter, contentDescription = null, modifier = Modifier.size(UiTokens.iconSize))
        // The label's start padding makes the gap after the icon, matching the row's own
        // horizontal padding.
        Text(
            text = text,
            modifier = Modifier.padding(start = Dimens.paddingMedium),
            style = MaterialTheme.typography.body1,
        )
    }
}
