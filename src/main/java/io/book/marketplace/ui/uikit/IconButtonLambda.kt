/*
 * Draws the feedback drawable as a 24 dp icon tinted with the theme background colour, vertically
 * centred in the RowScope that IconButtonContentHolder passes in.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R

/**
 * Composable lambda providing the icon content.
 */
internal class IconButtonLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The scope is needed because align(Alignment.CenterVertically) is a RowScope modifier,
        // callable only with the row scope as receiver.
        with(scope) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Image(
                painter = painterResource(R.drawable.feedback),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.background)
            )
        }
    }
}
