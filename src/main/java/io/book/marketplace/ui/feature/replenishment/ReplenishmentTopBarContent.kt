/*
 * Shows, in a top bar row, an icon followed by the wallet's main balance as text, and shows
 * nothing when the profile, info, wallet or main value is null. The alpha of the count text is
 * picked by comparing the luminance of the current content color with whether the theme is light.
 */
package io.book.marketplace.ui.feature.replenishment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.SpacingTokens

class ReplenishmentTopBarContent(
    private val state: ReplenishmentState
) {
    /**
     * Called like a composable function; the whole block is skipped unless every link from profile
     * down to main is non-null.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        state.profile?.info?.wallet?.main?.toInt()?.let { count ->
            Image(
                painter = painterResource(2131165506),
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
            )
            spacerHeight(SpacingTokens.iconTextGap)
            val contentColor = LocalContentColor.current
            // Full alpha when the content color contrasts with the theme background, softer alpha otherwise
            val highContrast = if (MaterialTheme.colors.isLight) {
                // In a light theme, a content color with luminance 0.8 gives true and full alpha,
                // while 0.3 gives 0.87.
                contentColor.luminance() > 0.5f
            } else {
                contentColor.luminance() < 0.5f
            }
            // Only CountTextContent receives this alpha; the image above keeps the surrounding
            // alpha.
            CompositionLocalProvider(
                LocalContentAlpha provides if (highContrast) 1f else 0.87f
            ) {
                CountTextContent(count = count)
            }
        }
    }
}
