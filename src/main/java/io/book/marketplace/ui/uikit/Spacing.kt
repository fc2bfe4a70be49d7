package io.book.marketplace.ui.uikit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens

/**
 * Dp values (a Dp reads as a plain Float once compiled); each points at its step of
 * SpacingTokens.
 */
object Spacing {
    val small: Dp = SpacingTokens.extraSmall
    val medium: Dp = SpacingTokens.small
    val extraSmall: Dp = 1.dp
    val regular: Dp = SpacingTokens.medium
    val large: Dp = SpacingTokens.medium
    val extraLarge: Dp = SpacingTokens.large
    val screenPadding: Dp = SpacingTokens.screenPadding
    val fieldSpacing: Dp = SpacingTokens.small
    val sectionSpacing: Dp = SpacingTokens.sectionSpacing
}
