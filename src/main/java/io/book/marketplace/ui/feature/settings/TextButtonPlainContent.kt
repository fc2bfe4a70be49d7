package io.book.marketplace.ui.feature.settings

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Label of a text button in the default text color.
 */
object TextButtonPlainContent {

    /**
     * With no color given, Text uses the surrounding content color.
     */
    @Composable
    operator fun invoke() = Text(
        text = stringResource(2131886209),
    )
}
