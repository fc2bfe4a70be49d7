/*
 * Draws the close icon in a tint the caller supplies. Its test tag is built from the close image
 * name so UI tests can find it. The icon has no click handling of its own.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import icons.closeIcon
import images.ButtonImage

internal class CloseButtonContent (
    private val tint: Color,
) {
@Composable
operator fun invoke() {
    Icon(
        closeIcon,
        contentDescription = null,
        modifier = Modifier.testTag("image_button_" + ButtonImage.CLOSE.imageName),
        tint = tint,
    )
}
}
