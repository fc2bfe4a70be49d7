/*
 * Renders one fixed string resource as default-styled text, wrapped by TitleLambda for slot use.
 */
package io.book.marketplace.ui.feature.settings

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Plain text label.
 */
object TitleTextContent {

    @Composable
    operator fun invoke() = Text(
        text = stringResource(2131886480),
    )
}
