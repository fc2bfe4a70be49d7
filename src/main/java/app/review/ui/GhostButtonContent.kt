package app.review.ui

import androidx.compose.foundation.layout.v0_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Text-only label for the footer's ghost button, kept as shared content.
 */
object GhostButtonContent {
    val ghostButtonContent: @Composable v0_2.() -> Unit = {
        Text(
            text = stringResource(2131887087),
        )
    }
}
