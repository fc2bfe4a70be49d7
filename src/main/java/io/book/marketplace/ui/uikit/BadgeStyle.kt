/*
 * Enumerates the profile badges, each pairing a drawable, where the badge sits on its host,
 * whether it is shown as an icon, and a stroke brush taken from the theme. All entries except
 * Author sit at the bottom end and count as icons. strokeBrush is composable because it reads
 * MaterialTheme colors or app gradients, so it can only be called during composition.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import io.book.marketplace.R
import app.reader.theme.accent
import app.reader.theme.appGradients

enum class BadgeStyle(
    val iconRes: Int,
    val alignment: Alignment,
    val isIcon: Boolean,
) {
    WeeklyReader1(
        iconRes = R.drawable.img_weekly_1,
        alignment = Alignment.BottomEnd,
        isIcon = true,
    ) {
        @Composable
        override fun strokeBrush(): Brush = SolidColor(MaterialTheme.colors.accent)
    },
    WeeklyReader2(
        iconRes = R.drawable.img_weekly_2,
        alignment = Alignment.BottomEnd,
        isIcon = true,
    ) {
        @Composable
        override fun strokeBrush(): Brush = SolidColor(MaterialTheme.colors.primary)
    },
    WeeklyReader3(
        iconRes = R.drawable.img_weekly_3,
        alignment = Alignment.BottomEnd,
        isIcon = true,
    ) {
        @Composable
        override fun strokeBrush(): Brush = SolidColor(MaterialTheme.colors.primaryVariant)
    },
    /**
     * Premium is the only entry whose stroke is a gradient brush; every other entry wraps a single
     * theme color in SolidColor.
     */
    Premium(
        iconRes = R.drawable.ic_premium,
        alignment = Alignment.BottomEnd,
        isIcon = true,
    ) {
        @Composable
        override fun strokeBrush(): Brush = appGradients().premium
    },
    /**
     * Author is the only entry that is centered along the bottom and not treated as an icon.
     */
    Author(
        iconRes = R.drawable.ic_author_badge,
        alignment = Alignment.BottomCenter,
        isIcon = false,
    ) {
        @Composable
        override fun strokeBrush(): Brush = SolidColor(MaterialTheme.colors.secondary)
    }, ;

    @Composable
    abstract fun strokeBrush(): Brush
}
