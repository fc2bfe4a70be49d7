/*
 * Fills an ActionButton's RowScope with a 24dp icon tinted in the theme's error colour. An
 * optional CountBadge and an optional text label follow the icon, and each is placed only when its
 * argument is non-null, so the same content serves both counter buttons and labelled buttons.
 */
package io.book.marketplace.ui.feature.reader.chapterfooter

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.ui.uikit.CountBadge
import app.reader.theme.SpacingTokens

// Content of the outlined footer buttons: icon, optional counter and optional label.
@Composable
fun RowScope.FooterIconButtonContent(
    label: String?,
    @DrawableRes iconRes: Int,
    endIconRes: Int?
) {
    val iconModifier = Modifier.size(24.dp)
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = iconModifier,
        tint = MaterialTheme.colors.error
    )
    // endIconRes is handed to CountBadge with an iconGap start padding; the upper footer buttons
    // pass the donation and comment counts here.
    endIconRes?.let {
        CountBadge(
            it,
            Modifier.padding(start = SpacingTokens.iconGap)
        )
    }
    // The label uses the wider textGap start padding and the same error colour as the icon.
    label?.let {
        Text(
            text = it,
            modifier = Modifier.padding(start = SpacingTokens.textGap),
            color = MaterialTheme.colors.error
        )
    }
}
