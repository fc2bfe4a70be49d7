package io.book.marketplace.ui.feature.settings

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Label of a text button, tinted with a theme color.
 */
object TextButtonTintedContent {

    /**
     * The color is read from MaterialTheme during composition, so the label follows theme changes.
     */
    @Composable
    operator fun invoke() = Text(
        text = stringResource(2131886310),
        color = MaterialTheme.colors.secondary,
    )
}
