/*
 * Holds ready-made composable lambdas for the gift levels screen: a header, spacers, several
 * centred texts, a themed divider and a whole-screen entry. The LazyItemScope extensions can be
 * passed straight in as lazy list item content, and the plain lambdas are called from inside
 * others. iconDivider draws subtitleText with a content alpha picked from the theme brightness and
 * the luminance of the content colour. giftsScreen builds GiftsLevelsContent from the initial
 * state, with the default levels config and a callback that does nothing.
 */
package io.book.marketplace.ui.feature.giftslevels

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import giftsconfig.defaultLevelsConfig
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.ThemedSurface
import io.book.marketplace.ui.uikit.UiTokens
import app.reader.theme.SpacingTokens

object GiftsLevelsComposables {
    /**
     * widthIn comes before fillMaxWidth, so the header fills narrow screens but stops growing at
     * UiTokens.cardHeight.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        LevelsHeader(
            modifier = Modifier
                .widthIn(max = UiTokens.cardHeight)
                .fillMaxWidth()
        )
    }


    /**
     * The two spacers differ only in the SpacingTokens size they pass to spacerWidth.
     */
    val firstSpacer: @Composable LazyItemScope.() -> Unit = {
        spacerWidth(SpacingTokens.firstSpacerSize)
    }

    val secondSpacer: @Composable LazyItemScope.() -> Unit = {
        spacerWidth(SpacingTokens.secondSpacerSize)
    }

    val subtitleText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.gift_level_text_description),
            modifier = Modifier
                .widthIn(max = UiTokens.cardHeight)
                .fillMaxWidth(),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * This draws only subtitleText, under a changed LocalContentAlpha.
     */
    val iconDivider: @Composable LazyItemScope.() -> Unit = {
        val contentColor = LocalContentColor.current
        // Medium emphasis alpha, picked by theme brightness and content color luminance
        val emphasis = if (MaterialTheme.colors.isLight) {
            // In a light theme, content with luminance above 0.5 gets 0.74 and darker content gets
            // 0.6. The dark branch reverses the test, and a luminance of exactly 0.5 gets 0.6 in
            // both branches.
            if (contentColor.luminance() > 0.5f) 0.74f else 0.6f
        } else {
            if (contentColor.luminance() < 0.5f) 0.74f else 0.6f
        }
        CompositionLocalProvider(LocalContentAlpha provides emphasis) {
            // A Text with no explicit colour takes its alpha from LocalContentAlpha, so the
            // subtitle is dimmed by emphasis.
            subtitleText()
        }
    }

    val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.get_gifts_title),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * This uses the same capped-then-filled width rule as the header.
     */
    val divider: @Composable LazyItemScope.() -> Unit = {
        ThemedSurface(
            modifier = Modifier
                .widthIn(max = UiTokens.cardHeight)
                .fillMaxWidth(),
        )
    }

    val headerText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.gifts_setting_label),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * The state is a copy of INITIAL with only giftsLevelsConfig replaced. remember keeps one
     * no-op lambda across recompositions, so choosing a variant here has no effect.
     */
    val giftsScreen: @Composable () -> Unit = {
        GiftsLevelsContent(
            state = GiftsLevelsState.INITIAL.copy(
                giftsLevelsConfig = defaultLevelsConfig()
            ),
            onVariantSelected = remember { {} }
        )
    }
}
