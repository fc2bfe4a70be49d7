/*
 * Builds top app bars on the Material TopAppBar. AppBar puts the title in the theme's h6 style
 * next to a navigation icon the caller supplies, and AppBarWithBack uses it with a
 * ButtonKit.LinkButton that calls onBackPressed. AppBarWithActions takes both the bar's color and
 * its elevation from one fraction.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp

@Composable
fun AppBar(
    title: String,
    backgroundColor: Color = MaterialTheme.colors.surface,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    navigationIcon: @Composable () -> Unit,
) {
    TopAppBar(
        title = { Text(text = title, style = MaterialTheme.typography.h6) },
        navigationIcon = navigationIcon,
        backgroundColor = backgroundColor,
        elevation = elevation,
    )
}

@Composable
fun AppBarWithBack(
    title: String,
    onBackPressed: () -> Unit,
    backgroundColor: Color = MaterialTheme.colors.surface,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    // The arguments are passed by position, so they must stay in AppBar's order: title,
    // backgroundColor, elevation; the trailing lambda becomes navigationIcon.
    AppBar(title, backgroundColor, elevation) {
        ButtonKit.LinkButton(onBackPressed)
    }
}

/**
 * Top bar whose color follows a fraction (0 to 1), e.g. the scroll of the content under it.
 */
@Composable
fun AppBarWithActions(
    elevation: Float,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = MaterialTheme.colors.surface,
    disabledColor: Color = contentColorFor(backgroundColor),
) {
    // Bar color is blended between the two colors by the given fraction
    val barColor = remember(elevation, backgroundColor, contentColor) {
        // Worked example: an elevation of 0 gives exactly backgroundColor, 1 gives contentColor,
        // and 0.5 gives the midpoint of each channel.
        lerp(backgroundColor, contentColor, elevation)
    }
    // This scales linearly from zero, so a fraction of 0.5 gives half of the default top-bar
    // elevation. It is keyed only on elevation.
    val barElevation = remember(elevation) { AppBarDefaults.TopAppBarElevation * elevation }
    // Content in the bar is drawn with disabledColor, whose default is computed from
    // backgroundColor rather than from the blended barColor, so it does not follow the fraction.
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = barColor,
        contentColor = disabledColor,
        elevation = barElevation,
    )
}
