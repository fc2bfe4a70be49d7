/*
 * Helpers for the book details screen: a summary that renders an extended book under an adjusted
 * content alpha, a modifier that reports taps together with the element's width, and a one-line
 * title.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import io.book.marketplace.domain.feature.book.model.BookExtended

@Composable
internal fun AnimatedVisibilityScope.AnimatedBookSummary(
    book: BookExtended?,
) {
    // A null book renders nothing at all.
    if (book != null) {
        val contentColor = LocalContentColor.current
        // Medium emphasis alpha, chosen from the theme lightness and the content colour luminance
        val alpha = if (
            if (MaterialTheme.colors.isLight) contentColor.luminance() > 0.5
            else contentColor.luminance() < 0.5
        ) 0.74f else 0.6f
        // Example: in a light theme, black content has luminance 0, which fails the > 0.5 test, so
        // the alpha is 0.6; white content in a light theme gets 0.74.
        CompositionLocalProvider(LocalContentAlpha provides alpha) {
            BookExtendedContent(book)
        }
    }
}

/**
 * Reports each completed press with the element's last measured width in pixels. Before the first
 * layout the width is still 0, and a cancelled press emits no Release, so onTap is not called for
 * it.
 */
internal fun Modifier.onTapWithWidth(
    onTap: (Int) -> Unit,
): Modifier = composed {
    val width = remember { mutableStateOf(0) }
    val interactionSource = remember { MutableInteractionSource() }
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Release) onTap(width.value)
        }
    }
    this
        .onGloballyPositioned { coordinates -> width.value = coordinates.size.width }
        .clickable(interactionSource = interactionSource, indication = null) {}
}

@Composable
internal fun BookTitleText(
    title: String,
) {
    Text(
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h6,
    )
}
