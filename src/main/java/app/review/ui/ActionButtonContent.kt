/*
 * Packages a click handler as a no-argument composable that draws ButtonKit's accent link on a
 * transparent background.
 */
package app.review.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.book.marketplace.ui.uikit.ButtonKit

class ActionButtonContent(
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ButtonKit.AccentLink(onClick, Color.Transparent)
    }
}
