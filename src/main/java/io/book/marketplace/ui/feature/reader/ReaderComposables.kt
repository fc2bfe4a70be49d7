/*
 * Provides two reader composables: a centered, ellipsized title whose font size is scaled from an
 * integer, and a gifts header that renders GiftsTitleContent with content alpha lowered to the
 * disabled level.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.reader.theme.labelStyle

@Composable
fun ReaderTitleText(
    title: String,
    titleResId: Int,
    modifier: Modifier = Modifier,
    lineHeightScale: Float = 1.25f
) {
    // Font size is titleResId in sp times lineHeightScale (1.25 by default), so 16 gives 20sp.
    Text(
        text = title,
        modifier = modifier,
        fontSize = titleResId.sp * lineHeightScale,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = labelStyle
    )
}

@Composable
fun GiftsDialog(
    title: String,
    openGifts: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The back Icon has no explicit tint, so it reads LocalContentAlpha and is drawn faded; this
    // alpha does not stop the button from receiving clicks.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
        GiftsTitleContent(title, openGifts, modifier)
    }
}
