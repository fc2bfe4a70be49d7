/*
 * Renders one line of overline-styled text whose string resource is chosen by the compact flag.
 * That flag is fixed at construction, so a different title needs a new instance.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class MainTitleContent(
    private val compact: Boolean,
) {
    @Composable
    operator fun invoke() {
        val title =
            if (compact) {
                stringResource(2131886292)
            } else {
                stringResource(2131886293)
            }
        Text(
            text = title,
            style = MaterialTheme.typography.overline,
        )
    }
}
