/*
 * Builds the label for one font option, drawing the font's own name in that font at a fixed 16 sp
 * so each choice previews itself.
 */
package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.utils.ui.fontTypeface
import app.reader.theme.SpacingTokens

/**
 * Returns RowScope content for the caller to place; selected changes only the text color, not size
 * or weight.
 */
internal fun FontButton(
    selected: Boolean,
    font: ReaderSettings.Font,
): @Composable RowScope.() -> Unit = {
    // Same colors as ControlTypeButton.
    val color = if (selected) MaterialTheme.colors.onBackground else MaterialTheme.colors.secondaryVariant
    // 以所选字体显示字体名称
    // The typeface is resolved through fontTypeface on every composition.
    Text(
        font.presentationName,
        Modifier.padding(horizontal = SpacingTokens.textPadding),
        color,
        16.sp,
        fontFamily = FontFamily(font.fontTypeface()),
    )
}
