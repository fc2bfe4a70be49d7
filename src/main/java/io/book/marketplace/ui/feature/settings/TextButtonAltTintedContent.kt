package io.book.marketplace.ui.feature.settings

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Label of a text button, tinted with a theme color.
 */
object TextButtonAltTintedContent {

    /**
     * Same theme color call as TextButtonTintedContent; only the string resource differs.
     */
    @Composable
    operator fun invoke() = Text(
        text = stringResource(2131887115),
        color = MaterialTheme.colors.secondary,
    )
}
