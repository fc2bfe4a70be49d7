/*
 * Button and caption text composables for the UI kit. PrimaryButton and IconButton both go through
 * FilledButton, which draws a circle-shaped Surface with horizontal padding and a background from
 * the given ColorProvider's provideColor(). CaptionText and SubtitleText go through TextLabel,
 * which sets the caption typography as the local text style and colors the text from a
 * ConstantColorProvider.
 */
package io.book.marketplace.ui.uikit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reader.theme.accent

/**
 * FilledButton uses this as the horizontal padding for both PrimaryButton and IconButton.
 */
private val paddingHorizontal = 32f.dp
private val paddingVertical = 24f.dp

/**
 * The default background is the theme's accent color, read during composition, so callers pass
 * colors only to override it.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ColorProvider = ConstantColorProvider(MaterialTheme.colors.accent)
) {
    FilledButton(
        paddingHorizontal = paddingHorizontal,
        modifier = modifier,
        colors = colors,
        onClick = onClick
    ) {
        Text(text = text)
    }
}


/**
 * The caption style is supplied through LocalTextStyle, and Text uses it as its default style,
 * while the color is still passed to Text directly.
 */
@Composable
fun TextLabel(
    text: String,
    modifier: Modifier,
    color: ConstantColorProvider = ConstantColorProvider(MaterialTheme.colors.accent)
) {
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.caption) {
        Text(
            text = text,
            modifier = modifier,
            color = color.provideColor()
        )
    }
}

/**
 * Like TextLabel, but the color is the theme's onSurface instead of accent, and the modifier must
 * be given.
 */
@Composable
fun CaptionText(text: String, modifier: Modifier) {
    TextLabel(
        text = text,
        modifier = modifier,
        color = ConstantColorProvider(MaterialTheme.colors.onSurface)
    )
}

/**
 * Keeps TextLabel's default accent color and only makes the modifier optional.
 */
@Composable
fun SubtitleText(
    text: String,
    modifier: Modifier = Modifier
) {
    TextLabel(
        text = text,
        modifier = modifier
    )
}

/**
 * The padding is appended to the caller's modifier, so it is applied after whatever that modifier
 * already sets.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FilledButton(
    paddingHorizontal: Dp,
    modifier: Modifier,
    colors: ColorProvider,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Surface(
        // Without a click handler a remembered no-op is used
        onClick = onClick ?: remember<() -> Unit> { {} },
        modifier = modifier.padding(horizontal = paddingHorizontal),
        shape = CircleShape,
        color = colors.provideColor()
    ) {
        content()
    }
}

@Composable
fun IconButton(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ColorProvider
) {
    FilledButton(
        paddingHorizontal = paddingHorizontal,
        modifier = modifier,
        colors = colors,
        onClick = onClick
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon's content description is null, so the string resource text next to it is
            // the only label.
            Icon(painter = painterResource(iconRes), contentDescription = null)
            Text(text = stringResource(textRes))
        }
    }
}
