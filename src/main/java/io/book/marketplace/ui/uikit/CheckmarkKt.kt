/*
 * Draws a 16 dp circular badge with a themed background that always shows, plus a check icon only
 * when checked is true.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import app.reader.theme.checkmarkBackground

@Composable
fun Checkmark(
    checked: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, and clipping comes before the background so the fill
    // is circular.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(MaterialTheme.colors.checkmarkBackground)
            .size(16.dp)
    ) {
        // When unchecked the box stays empty, leaving only the background circle.
        if (checked)
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
    }
}
