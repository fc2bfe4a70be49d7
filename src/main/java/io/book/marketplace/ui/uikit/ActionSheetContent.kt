/*
 * Lays out a card-like sheet: a rounded surface holding ListItemContent, with a circular cover
 * image centred on its top edge. Every argument except payload is passed unchanged to
 * ListItemContent, and payload only feeds the circle. The Box stacks both surfaces in one area,
 * and the circle is declared second, so it is drawn on top of the card.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens

@Composable
fun ActionSheetContent(
    onPrimaryClick: () -> Unit,
    item: TimerConfig,
    title: String,
    onSecondaryClick: () -> Unit,
    enabled: Boolean,
    description: String,
    content: @Composable () -> Unit,
    buttonLabel: String,
    footerText: String,
    payload: Any?
) {
    // The 320dp cap includes the side padding, because padding comes after widthIn in the chain.
    val modifier = Modifier
        .widthIn(max = 320.dp)
        .padding(horizontal = SpacingTokens.horizontalPadding)
    Box(modifier = modifier) {
        val shape = MaterialTheme.shapes.large
        // The 50dp top offset is half of the 100dp circle below, so the circle's lower half
        // overlaps the card and its upper half sits above it.
        val modifier3 = Modifier
            .fillMaxWidth()
            .padding(top = 50.dp)
        Surface(
            modifier = modifier3,
            shape = shape
        ) {
            ListItemContent(
                onPrimaryClick,
                item,
                title,
                onSecondaryClick,
                enabled,
                description,
                content,
                buttonLabel,
                footerText
            )
        }
        // Round image overlapping the top edge of the surface above
        val border = BorderStroke(4.dp, MaterialTheme.colors.onBackground)
        val imageModifier = Modifier
            .align(Alignment.TopCenter)
            .size(100.dp)
        Surface(
            modifier = imageModifier,
            shape = CircleShape,
            border = border
        ) {
            // With a null payload the circle still draws with its border but stays empty;
            // otherwise CoverImageContent(it) returns content that is invoked here.
            payload?.let { CoverImageContent(it)() }
        }
    }
}
