/*
 * Holds one shared RowScope composable that renders a single string resource as Text, used as the
 * ghost button's content.
 */
package app.review.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object GhostButtonContent {
    val ghostButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131887087),
        )
    }
}
