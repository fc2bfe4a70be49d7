/*
 * Renders the settings screen title string, the same resource the profile section's top bar shows.
 */
package io.book.marketplace.ui.feature.settings

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Text showing the settings screen title.
 */
object HeadingTextContent {

    @Composable
    operator fun invoke() = Text(
        text = stringResource(2131886765),
    )
}
