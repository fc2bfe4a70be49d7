/*
 * Fills a caller's Box with the header of the unlock sheet: a bordered button pinned to the
 * top-end corner and a centred column of an image, headline and intro text. The button only
 * reports UnlockEvent.BUY_ONLY_THIS_CHAPTER through onAction, and neither part keeps any state of
 * its own.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import app.reader.theme.SpacingTokens
import io.book.marketplace.ui.uikit.ButtonKit.ColoredBorderButton
import io.book.marketplace.ui.uikit.spacerHeight
import androidx.compose.ui.res.stringResource

@Composable
internal fun BoxScope.UnlockHeaderContent(onAction: (UnlockEvent) -> Unit) {
    // Arguments are passed by position, so their order must match ColoredBorderButton's parameter
    // list; align(TopEnd) works only because the BoxScope receiver supplies it.
    ColoredBorderButton(
        MaterialTheme.colors.primaryVariant,
        MaterialTheme.colors.secondaryVariant,
        { onAction(UnlockEvent.BUY_ONLY_THIS_CHAPTER) },
        Modifier
            .padding(SpacingTokens.small)
            .align(Alignment.TopEnd),
        0.dp,
    )
    // The Column has no align modifier, so the caller's Box alignment places it. Because it is
    // declared after the button, it is drawn above the button wherever the two overlap.
    Column(
        modifier = Modifier
            .padding(horizontal = SpacingTokens.xLarge, vertical = SpacingTokens.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(painterResource(2131165475), null)
        spacerHeight(SpacingTokens.medium)
        Text(
            text = stringResource(R.string.chapter_unlock_headline),
            style = MaterialTheme.typography.h6,
        )
        spacerHeight(SpacingTokens.small)
        // Only the intro is centred line by line, and the headline keeps the default text
        // alignment.
        Text(
            text = stringResource(R.string.chapter_unlock_intro),
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.Center,
        )
    }
}
