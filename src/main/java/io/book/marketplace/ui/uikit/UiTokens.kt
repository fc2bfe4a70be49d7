/*
 * Centralises ui kit dimensions and two colour sets: a few base values are defined here or read
 * from SpacingTokens, and many other names are aliases of them, some also re-exported as top-level
 * values. Changing a base value moves every alias that reads it.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens

/**
 * Sizes of the ui kit. Paddings and widths that are also spacing tokens point at SpacingTokens.
 */
object UiTokens {

    val tileSize: Dp = 56.dp
    /**
     * Each alias reads a property declared above it, because object properties initialise in
     * declaration order; keep sources above their aliases.
     */
    val tileSizeDefault: Dp = tileSize
    val padding: Dp = SpacingTokens.large
    val cardWidth: Dp = 360.dp
    val cardHeight: Dp = 480.dp

    val paddingSmall: Dp = SpacingTokens.paddingSmall
    val paddingMedium: Dp = SpacingTokens.paddingMedium
    val contentInset: Dp = SpacingTokens.small
    val ElementSpacing: Dp = SpacingTokens.medium

    val maxContentWidth: Dp = SpacingTokens.contentMaxWidth
    /**
     * On the JVM both MaxContentWidth and maxContentWidth would get the getter getMaxContentWidth,
     * so this one is renamed to avoid the clash; the same holds for MaxButtonWidth and
     * ButtonMinHeight.
     */
    @get:JvmName("getMaxContentWidthToken")
    val MaxContentWidth: Dp = maxContentWidth
    val contentMaxWidth: Dp = maxContentWidth
    val maxButtonWidth: Dp = SpacingTokens.buttonMaxWidth
    @get:JvmName("getMaxButtonWidthToken")
    val MaxButtonWidth: Dp = maxButtonWidth
    val buttonMaxWidth: Dp = maxButtonWidth
    val sheetMaxWidth: Dp = maxContentWidth

    val buttonHeight: Dp = 48.dp
    val buttonMinHeight: Dp = buttonHeight
    @get:JvmName("getButtonMinHeightToken")
    val ButtonMinHeight: Dp = buttonHeight
    val ElementHeight: Dp = buttonHeight
    val minHeight: Dp = buttonHeight
    val rowHeight: Dp = tileSize
    val ListMinHeight: Dp = tileSize
    val headerMinHeight: Dp = tileSize
    val toolbarHeight: Dp = tileSize
    val iconSize: Dp = SpacingTokens.large

    /**
     * Disabled colours repeat the enabled ones, so a disabled button looks the same as an enabled
     * one.
     */
    @Composable
    fun defaultColors(): ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onBackground,
        disabledBackgroundColor = MaterialTheme.colors.surface,
        disabledContentColor = MaterialTheme.colors.onBackground
    )

    /**
     * Checked thumb and track take the primary colour.
     */
    @Composable
    fun switchColors(): SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.colors.primary,
        checkedTrackColor = MaterialTheme.colors.primary
    )
}

/**
 * Top-level names mirror UiTokens values for callers that do not go through the object.
 */
val ButtonMaxWidth: Dp = UiTokens.buttonMaxWidth
val ContentMaxWidth: Dp = UiTokens.contentMaxWidth
@get:JvmName("getMaxContentWidthToken")
val MaxContentWidth: Dp = UiTokens.maxContentWidth
val ToolbarHeight: Dp = UiTokens.toolbarHeight
val TopBarHeight: Dp = UiTokens.toolbarHeight
