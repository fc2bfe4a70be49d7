/*
 * Gives screens the spacing tokens in two forms: fixed top-level constants that keep their
 * SpacingTokens value on any window, and composable functions that pass a token through adaptive,
 * which doubles it when the window is wider than compact. Several names return the same value, so
 * changing one token changes every name built on it.
 */
package app.reader.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import io.book.marketplace.ui.common.isNotCompact

// Spacing constants under the top-level names part of the callers use; each is a step of
// SpacingTokens.
val SpacingExtraSmall: Dp = SpacingTokens.extraSmall
val SpacingSmall: Dp = SpacingTokens.small
val SpacingMedium: Dp = SpacingTokens.medium
val SpacingLarge: Dp = SpacingTokens.large
val SpacingExtraLarge: Dp = SpacingTokens.extraLarge
val SmallSpacing: Dp = SpacingTokens.small
val MediumSpacing: Dp = SpacingTokens.medium
val DefaultSpacing: Dp = SpacingTokens.defaultSpacing
val DefaultPadding: Dp = SpacingTokens.padding
val ItemSpacing: Dp = SpacingTokens.itemSpacing
val ButtonSpacing: Dp = SpacingTokens.small
val TabSpacing: Dp = SpacingTokens.small
val HeaderSpacing: Dp = SpacingTokens.medium
val ContentSpacing: Dp = SpacingTokens.contentSpacing
val SectionSpacing: Dp = SpacingTokens.sectionSpacing
val SectionBottomPadding: Dp = SpacingTokens.sectionSpacing
val ContentPadding: Dp = SpacingTokens.contentPadding
val ContentHorizontalPadding: Dp = SpacingTokens.contentHorizontalPadding
val ContentVerticalPadding: Dp = SpacingTokens.verticalPadding
val ScreenPadding: Dp = SpacingTokens.screenPadding
val ScreenHorizontalPadding: Dp = SpacingTokens.ScreenHorizontalPadding

/**
 * On a window wider than compact a spacing doubles; on a compact one it stays as given.
 */
fun adaptive(value: Dp, compact: Boolean): Dp = if (compact) value else value * 2

/**
 * isNotCompact is inverted here to match the compact flag of the two-argument form.
 */
@Composable
fun adaptive(value: Dp): Dp = adaptive(value, !isNotCompact)

// Screen paddings that follow the window size.
@Composable
fun screenHorizontalPadding(): Dp = adaptive(SpacingTokens.horizontalPadding)

/**
 * screenPadding is 16 dp, so this returns 16 dp on a compact window and 32 dp on a wider one.
 */
@Composable
fun screenEdgePadding(): Dp = adaptive(SpacingTokens.screenPadding)

@Composable
fun screenVerticalPadding(): Dp = adaptive(SpacingTokens.verticalPadding)

/**
 * This function and the next two all return screenVerticalPadding, so they scale together: 8 dp on
 * a compact window and 16 dp on a wider one.
 */
@Composable
fun verticalScreenPadding(): Dp = screenVerticalPadding()

@Composable
fun verticalContentPadding(): Dp = screenVerticalPadding()

@Composable
fun contentVerticalPadding(): Dp = screenVerticalPadding()

@Composable
fun blockVerticalPadding(): Dp = adaptive(SpacingTokens.blockSpacing)

/**
 * Unlike the ContentSpacing constant, which stays at 16 dp, this doubles to 32 dp on a wide
 * window.
 */
@Composable
fun contentSpacing(): Dp = adaptive(SpacingTokens.contentSpacing)

@Composable
fun topSpacing(): Dp = adaptive(SpacingTokens.topSpacing)

@Composable
fun topSpacerHeight(): Dp = adaptive(SpacingTokens.topSpacing)
