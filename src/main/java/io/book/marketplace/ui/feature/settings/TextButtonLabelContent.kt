/*
 * Renders a text button label in the default color. TextButtonPlainContent shows the same string
 * resource.
 */
package io.book.marketplace.ui.feature.settings

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Label of a text button.
 */
object TextButtonLabelContent {

    @Composable
    operator fun invoke() = Text(
        text = stringResource(2131886209),
    )
}
