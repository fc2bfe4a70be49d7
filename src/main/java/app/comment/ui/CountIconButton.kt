/*
 * Shows a number as an icon with a label, and the whole element takes clicks.
 */
package app.comment.ui

import io.book.marketplace.R
import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import io.book.marketplace.ui.uikit.BookComponents

@Composable
internal fun CountIconButton(
    count: Int,
    onClick: () -> Unit
) {
    // The clip comes before clickable, so the touch area and ripple keep the theme's small shape.
    BookComponents.IconWithLabel(
        painterResource(id = R.drawable.ic_dialog_alert), color = MaterialTheme.colors.onSurface, text = "$count", modifier = Modifier.clip(MaterialTheme.shapes.small).clickable {
            onClick()
        })
}
