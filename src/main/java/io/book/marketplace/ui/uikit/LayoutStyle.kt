/*
 * Color palettes as an enum. Each constant supplies a foreground color, an on-color for content
 * drawn over that foreground, and a background color, all read from MaterialTheme. Because of this
 * they follow the active theme and must be called during composition.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.reader.theme.accent
import app.reader.theme.accentBackground
import app.reader.theme.accentVariant
import app.reader.theme.onAccent

enum class LayoutStyle {
    Layout1 {
        @Composable
        override fun foregroundColor(): Color = MaterialTheme.colors.accent

        @Composable
        override fun onColor(): Color = MaterialTheme.colors.onAccent

        @Composable
        override fun backgroundColor(): Color = MaterialTheme.colors.accentBackground
    },
    /**
     * Layout2 draws every one of its three colors from the theme's primary family.
     */
    Layout2 {
        @Composable
        override fun foregroundColor(): Color = MaterialTheme.colors.primary

        @Composable
        override fun onColor(): Color = MaterialTheme.colors.onPrimary

        @Composable
        override fun backgroundColor(): Color = MaterialTheme.colors.primaryVariant
    },
    Layout3 {
        @Composable
        override fun foregroundColor(): Color = MaterialTheme.colors.secondary

        @Composable
        override fun onColor(): Color = MaterialTheme.colors.onSecondary

        @Composable
        override fun backgroundColor(): Color = MaterialTheme.colors.secondaryVariant
    },
    /**
     * Layout4 shares onColor and backgroundColor with Layout3 and differs only in using
     * accentVariant as its foreground.
     */
    Layout4 {
        @Composable
        override fun foregroundColor(): Color = MaterialTheme.colors.accentVariant

        @Composable
        override fun onColor(): Color = MaterialTheme.colors.onSecondary

        @Composable
        override fun backgroundColor(): Color = MaterialTheme.colors.secondaryVariant
    }, ;

    /**
     * The three functions are abstract, so any new constant has to override all of them before the
     * enum compiles.
     */
    @Composable
    abstract fun foregroundColor(): Color

    @Composable
    abstract fun onColor(): Color

    @Composable
    abstract fun backgroundColor(): Color
}
