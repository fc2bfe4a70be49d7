/*
 * Renders spanned reader text through a platform TextView embedded in Compose, with a gradient
 * that fades out its bottom edge. ReaderText lays HtmlView and the fade overlay in one Box.
 * HtmlView creates the TextView once and hands its settings to TextViewConfigurator, which
 * AndroidView uses as its update block.
 */
package io.book.marketplace.ui.uikit

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.utils.ui.fontTypeface

/**
 * The color argument only tints the fade overlay, while the text takes onBackground from the
 * theme. maxLines defaults to 40 here, not to HtmlView's unlimited default.
 */
@Composable
fun ReaderText(
    content: Spanned,
    font: ReaderSettings.Font,
    color: Color,
    modifier: Modifier,
    maxLines: Int = 40,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Text size is fixed at 18, so lineSpacing takes its default of 18 / 3 = 6.
        HtmlView(
            html = content,
            typeface = font.fontTypeface(),
            textSize = 18,
            textColor =
            MaterialTheme.colors.onBackground
                .toArgb(),
            maxLines = maxLines,
        )
        // Fades the bottom of the text into the given color.
        Box(
            modifier =
            Modifier
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, color)
                    )
                )
                .height(100.dp)
                .fillMaxWidth()
                .align(Alignment.BottomStart),
        )
    }
}

@Composable
fun HtmlView(
    html: CharSequence,
    typeface: Typeface,
    textSize: Int,
    textColor: Int,
    modifier: Modifier = Modifier,
    lineSpacing: Float = textSize.toFloat() / 3,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Remembered with no keys, so AndroidView gets the same factory on every recomposition.
    val factory = remember { { context: Context -> TextView(context) } }
    // Keyed on every setting, so a new configurator is built only when one of them changes.
    val updateBlock =
        remember(maxLines, lineSpacing, textColor, typeface, html, textSize) {
            TextViewConfigurator(maxLines, lineSpacing, textColor, typeface, html, textSize)
        }
    AndroidView(
        factory = factory,
        modifier = modifier,
        update = updateBlock
    )
}
