/*
 * Provides ready-made composable lambdas for an empty-state screen: a caption title, a centered
 * description and a full content block. The content block stacks an illustration, a heading and
 * the description in a centered column on the theme background. It calls descriptionSlot instead
 * of repeating that text. The content block does not use the title slot, so the caller has to
 * place it.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import app.reader.theme.ReaderTheme
import app.reader.theme.SpacingTokens

object EmptyStateSlots {
    val titleSlot: @Composable (() -> Unit) = {
        Text(
            text = stringResource(R.string.there_are_no_updates),
            style = MaterialTheme.typography.caption,
        )
    }

    val descriptionSlot: @Composable (() -> Unit) = {
        Text(
            text = stringResource(R.string.get_updates_on_any_unusual_activity_on_your_account),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Background comes before padding in the modifier chain, so the padded margin is painted as
     * well.
     */
    val contentSlot: @Composable (() -> Unit) = {
        Column(
            Modifier
                .background(MaterialTheme.colors.background)
                .padding(
                    horizontal = SpacingTokens.medium,
                    vertical = SpacingTokens.extraLarge,
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The illustration has a fixed size of 146 by 132 dp, and its null contentDescription
            // marks it as decorative for accessibility services.
            Image(
                painterResource(id = R.drawable.vector),
                contentDescription = null,
                modifier =
                    Modifier
                        .width(146.dp)
                        .height(132.dp),
            )

            spacerHeight(SpacingTokens.large)

            Text(
                text = stringResource(R.string.nothing_here_yet),
                style = MaterialTheme.typography.h6,
            )

            spacerHeight(SpacingTokens.small)
            val color = LocalContentColor.current
            val luminance = color.luminance()
            val isLight = MaterialTheme.colors.isLight
            // Luminance is compared with 0.5 in the direction set by the theme. On a light theme
            // 0.74 is used only for content above 0.5, so black content (luminance 0) gets 0.60.
            // On a dark theme 0.74 is used only for content below 0.5.
            val isDark = if (isLight) luminance > 0.5f else luminance < 0.5f

            // Medium emphasis alpha, picked by how the content color contrasts with the theme
            CompositionLocalProvider(
                LocalContentAlpha provides if (isDark) 0.74f else 0.60f
            ) {
                descriptionSlot()
            }
        }
    }
}
