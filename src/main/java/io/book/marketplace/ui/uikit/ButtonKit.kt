/*
 * Provides a set of Compose Material buttons that share a few fixed sizes and take their colors
 * from the current MaterialTheme. Most entries build a ButtonDefaults color set and an elevation,
 * then pass them with the caller's modifier to a Material Button, TextButton, OutlinedButton or
 * IconButton. Others only forward to another entry here: SecondaryButton goes to ButtonSecondary,
 * ActionButton to CompactButton, and the top-bar icons to the private TopBarIconButton. Nothing is
 * remembered between calls; each call builds its look from its arguments and from the composition
 * locals for content color and alpha at that point.
 */
package io.book.marketplace.ui.uikit

import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.book.marketplace.utils.ui.noRippleClickable
import app.reader.theme.SpacingTokens
import app.reader.theme.accent
import app.reader.theme.secondaryBackground

/**
 * Standard height for the text buttons here. It is also the side of CompactButton's square, the
 * default RoundIconButton diameter, and the fixed height of SurfaceRow and BaseButton.
 */
val ButtonHeight: Dp = 44.dp

/**
 * Default side of ColoredBorderButton.
 */
val CompactButtonHeight: Dp = 36.dp

/**
 * Side of both the clickable box and the drawn image in ImageButton.
 */
val ImageButtonSize: Dp = 60.dp

/**
 * Holds no state, so its members can be called as ButtonKit.PrimaryButton and so on from any
 * composable.
 */
object ButtonKit {
    /**
     * Icon-only close control with no content description. An explicit tint wins;
     * Color.Unspecified falls back to the ambient content color at the ambient alpha, so the icon
     * matches the text around it.
     */
    @Composable
    fun CloseButton(
        onClick: () -> Unit,
        tint: Color = Color.Unspecified
    ) {
        // Without an explicit tint the ambient content color is used
        val iconTint = if (tint != Color.Unspecified) tint else LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        IconButton(onClick = onClick) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = iconTint
            )
        }
    }

    /**
     * Filled button in the primary color with zero elevation. When disabled, only the background
     * fades to the disabled alpha; the label stays at full onPrimary.
     */
    @Composable
    fun PrimaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean = true,
        height: Dp = ButtonHeight,
        uppercase: Boolean = false
    ) {
        // copy replaces the alpha rather than scaling it, so the disabled background has exactly
        // ContentAlpha.disabled whatever alpha primary had.
        val disabledBackground = MaterialTheme.colors.primary.copy(alpha = ContentAlpha.disabled)
        // Default, pressed and disabled elevation are zero. Hover and focus are left at the
        // library defaults, unlike flatElevation at the end of the file, which zeroes all five.
        val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
            disabledBackgroundColor = disabledBackground,
            disabledContentColor = MaterialTheme.colors.onPrimary
        )
        // The height is chained after the caller's modifier. A height the caller already set comes
        // first and therefore takes precedence over this one.
        Button(
            onClick = onClick,
            modifier = modifier.height(height),
            enabled = enabled,
            elevation = elevation,
            colors = colors
        ) {
            // String.uppercase() uses the invariant locale, so "buy now" becomes "BUY NOW" on
            // every device.
            Text(text = if (uppercase) text.uppercase() else text)
        }
    }

    /**
     * Same states as PrimaryButton but on the secondary color. The label still uses onPrimary
     * rather than onSecondary, and there is no uppercase option.
     */
    @Composable
    fun AccentButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean = true,
        height: Dp = ButtonHeight
    ) {
        // The disabled background is secondary at exactly the disabled alpha.
        val disabledBackground = MaterialTheme.colors.secondary.copy(alpha = ContentAlpha.disabled)
        val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.secondary,
            contentColor = MaterialTheme.colors.onPrimary,
            disabledBackgroundColor = disabledBackground,
            disabledContentColor = MaterialTheme.colors.onPrimary
        )
        Button(
            onClick = onClick,
            modifier = modifier.height(height),
            enabled = enabled,
            elevation = elevation,
            colors = colors
        ) {
            Text(text)
        }
    }

    /**
     * Text-only form of ButtonSecondary, using its default height and padding.
     */
    @Composable
    fun SecondaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean = true
    ) = ButtonSecondary(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        Text(text)
    }

    /**
     * Flat surface-colored button with row content, height and padding supplied by the caller. The
     * content color comes from contentColorFor(surface), and the same color is kept when disabled,
     * so only the background fades.
     */
    @Composable
    fun ButtonSecondary(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean = true,
        height: Dp = ButtonHeight,
        padding: PaddingValues = ButtonDefaults.ContentPadding,
        content: @Composable RowScope.() -> Unit
    ) {
        val background = MaterialTheme.colors.surface
        val contentColor = contentColorFor(background)
        val disabledBackground = MaterialTheme.colors.surface.copy(alpha = ContentAlpha.disabled)
        val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
        // Positional arguments follow the parameter order of buttonColors: background, content,
        // disabled background, disabled content.
        val colors = ButtonDefaults.buttonColors(background, contentColor, disabledBackground, contentColor)
        Button(
            onClick = onClick,
            modifier = modifier.height(height),
            enabled = enabled,
            elevation = elevation,
            colors = colors,
            contentPadding = padding,
            content = content
        )
    }

    /**
     * Square add button: size(ButtonHeight) fixes both sides at 44dp, and zero content padding
     * leaves the whole square to the icon. No enabled argument is passed, so the button is always
     * enabled.
     */
    @Composable
    fun CompactButton(
        onClick: () -> Unit,
        modifier: Modifier
    ) {
        val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
        // No disabledBackgroundColor is given, so the library default stays in place; it is never
        // shown because this button cannot be disabled.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
            disabledContentColor = MaterialTheme.colors.onPrimary
        )
        Button(
            onClick = onClick,
            modifier = modifier.size(ButtonHeight),
            elevation = elevation,
            colors = colors,
            contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp)
        ) {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        }
    }

    /**
     * Background-colored button whose 1dp elevation in the three listed states gives a slight lift
     * instead of a fill. When disabled, the background stays the same and only the label drops to
     * the disabled alpha.
     */
    @Composable
    fun TertiaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        height: Dp = ButtonHeight
    ) {
        val background = MaterialTheme.colors.background
        // LocalContentAlpha is read where the button is composed, so the label's emphasis follows
        // the enclosing context.
        val contentColor = MaterialTheme.colors.onBackground.copy(alpha = LocalContentAlpha.current)
        val elevation = ButtonDefaults.elevation(1.dp, 1.dp, 1.dp)
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = background,
            contentColor = contentColor,
            disabledBackgroundColor = background,
            disabledContentColor = contentColor.copy(alpha = ContentAlpha.disabled)
        )
        Button(
            onClick = onClick,
            modifier = modifier.height(height),
            enabled = enabled,
            elevation = elevation,
            colors = colors
        ) {
            Text(text)
        }
    }

    /**
     * Circular add button whose shadow comes from the enclosing Surface's elevation, 4dp by
     * default. The caller's modifier places and sizes the Surface, not the inner icon button.
     */
    @Composable
    fun ElevatedIconButton(
        backgroundColor: Color,
        contentColor: Color,
        onClick: () -> Unit,
        modifier: Modifier,
        elevation: Dp = 4.dp
    ) = Surface(
        modifier = modifier,
        shape = CircleShape,
        elevation = elevation
    ) {
        // The clip comes before the background, so the fill is painted as a circle rather than a
        // square.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .clip(CircleShape)
                .background(backgroundColor)
                .size(24.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                tint = contentColor
            )
        }
    }

    /**
     * Follows the same tint rule as CloseButton, with a back arrow icon.
     */
    @Composable
    fun BackButton(
        onClick: () -> Unit,
        tint: Color = Color.Unspecified
    ) {
        // Without an explicit tint the ambient content color is used
        val iconTint = if (tint != Color.Unspecified) tint else LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        IconButton(onClick = onClick) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null,
                tint = iconTint
            )
        }
    }

    /**
     * Fixed-height row painted in secondaryBackground with the theme's small shape, with its
     * content centered on both axes. It serves as the container for both timer displays below.
     */
    @Composable
    fun SurfaceRow(
        modifier: Modifier,
        content: @Composable RowScope.() -> Unit
    ) = Row(
        modifier = modifier
            .background(MaterialTheme.colors.secondaryBackground, MaterialTheme.shapes.small)
            .height(ButtonHeight),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }

    /**
     * Shows whatever TimerConfig.toString() returns, inside a full-width SurfaceRow. fillMaxWidth
     * is chained after the caller's modifier, so a width the caller already set takes precedence.
     */
    @Composable
    fun TimerBanner(
        timerConfig: TimerConfig,
        modifier: Modifier = Modifier
    ) = SurfaceRow(modifier.fillMaxWidth()) {
        Text(text = timerConfig.toString())
    }

    /**
     * Borderless text button fixed at ButtonHeight. The default content color is computed on each
     * call as onBackground at the disabled alpha, so it reads as muted text.
     */
    @Composable
    fun GhostButton(
        onClick: () -> Unit,
        modifier: Modifier,
        contentColor: Color = MaterialTheme.colors.onBackground.copy(alpha = ContentAlpha.disabled),
        content: @Composable RowScope.() -> Unit
    ) = TextButton(
        onClick = onClick,
        modifier = modifier.height(ButtonHeight),
        colors = ButtonDefaults.textButtonColors(contentColor = contentColor),
        content = content
    )

    /**
     * Chooses one of two drawable resources by checked and shows it in a RoundIconButton on
     * secondaryBackground with a primary tint. The checked state belongs to the caller, who has to
     * flip it in onClick for the icon to change.
     */
    @Composable
    fun ToggleIconButton(
        checked: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Either branch calls painterResource, so a change in checked swaps the painter on the
        // next recomposition.
        val painter = if (checked) {
            painterResource(2131165583)
        } else {
            painterResource(2131165584)
        }
        RoundIconButton(
            painter = painter,
            backgroundColor = MaterialTheme.colors.secondaryBackground,
            onClick = onClick,
            tint = MaterialTheme.colors.primary,
            modifier = modifier
        )
    }

    /**
     * Primary-colored ghost button with its own height. modifier.height(height) comes before
     * GhostButton's own height(ButtonHeight), so the height passed here is the one that applies.
     */
    @Composable
    fun GhostTextButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        height: Dp = ButtonHeight
    ) = GhostButton(
        onClick = onClick,
        modifier = modifier.height(height),
        contentColor = MaterialTheme.colors.primary
    ) {
        Text(text)
    }

    /**
     * Same as GhostTextButton but with row content. A caller-chosen height is required, and it
     * overrides ButtonHeight in the same way.
     */
    @Composable
    fun SizedGhostButton(
        onClick: () -> Unit,
        modifier: Modifier,
        height: Dp,
        content: @Composable RowScope.() -> Unit
    ) = GhostButton(
        onClick = onClick,
        modifier = modifier.height(height),
        contentColor = MaterialTheme.colors.primary,
        content = content
    )

    /**
     * Icon button clipped to a circle on a fill color, ButtonHeight across by default. A null tint
     * falls back to the ambient content color at the ambient alpha.
     */
    @Composable
    fun RoundIconButton(
        painter: Painter,
        backgroundColor: Color,
        onClick: () -> Unit,
        size: Dp = ButtonHeight,
        tint: Color?,
        modifier: Modifier = Modifier
    ) {
        // The clip and background are chained onto the caller's modifier before the size. Anything
        // the caller placed earlier, such as padding, therefore lies outside the painted circle.
        val background = modifier
            .clip(CircleShape)
            .background(backgroundColor)
        IconButton(
            onClick = onClick,
            modifier = background.size(size)
        ) {
            Icon(
                painter = painter,
                contentDescription = null,
                tint = tint ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            )
        }
    }

    /**
     * ImageButton with a fixed drawable and the label laid over it.
     */
    @Composable
    fun LabeledIconButton(
        buttonLabel: String,
        onClick: () -> Unit,
        modifier: Modifier
    ) = ImageButton(
        icon = 2131165672,
        onClick = onClick,
        modifier = modifier
    ) {
        Text(buttonLabel)
    }

    /**
     * Clickable square of ImageButtonSize that shows a drawable resource id with buttonContent
     * drawn on top. The click is attached through noRippleClickable rather than a Material button.
     */
    @Composable
    fun ImageButton(
        icon: Int,
        onClick: () -> Unit,
        modifier: Modifier,
        buttonContent: @Composable BoxScope.() -> Unit
    ) = Box(
        modifier = modifier
            .noRippleClickable(onClick)
            .size(ImageButtonSize)
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(ImageButtonSize)
        )
        // Composed after the Image in the Box, so it draws over the image. It sits at the
        // top-start corner because no alignment is set.
        buttonContent()
    }

    /**
     * Flat button on secondaryBackground with primary text. The elevation parameter is applied as
     * the button's height and defaults to ButtonDefaults.MinHeight. A null padding falls back to
     * the standard content padding. When disabled, the background stays and the text switches to
     * onPrimary.
     */
    @Composable
    fun ButtonWithText(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier,
        enabled: Boolean = true,
        elevation: Dp = ButtonDefaults.MinHeight,
        padding: PaddingValues? = null
    ) {
        // Zero elevation in all five states, including hover and focus.
        val buttonElevation = ButtonDefaults.flatElevation()
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.secondaryBackground,
            contentColor = MaterialTheme.colors.primary,
            disabledBackgroundColor = MaterialTheme.colors.secondaryBackground,
            disabledContentColor = MaterialTheme.colors.onPrimary
        )
        Button(
            onClick = onClick,
            modifier = modifier.height(elevation),
            enabled = enabled,
            elevation = buttonElevation,
            colors = colors,
            contentPadding = padding ?: ButtonDefaults.ContentPadding
        ) {
            Text(text)
        }
    }

    /**
     * Back arrow for a top bar's navigation slot, on the given background.
     */
    @Composable
    fun LinkButton(
        onClick: () -> Unit,
        color: Color = Color.Transparent
    ) = TopBarIconButton(Icons.Default.ArrowBack, onClick, color)

    /**
     * Close icon in the accent color, for a top bar.
     */
    @Composable
    fun AccentLink(
        onClick: () -> Unit,
        color: Color = Color.Transparent
    ) = TopBarIconButton(Icons.Default.Close, onClick, color, MaterialTheme.colors.accent)

    /**
     * Check mark that confirms a top bar's screen.
     */
    @Composable
    fun actionButton(
        onClick: () -> Unit,
        color: Color = Color.Transparent
    ) = TopBarIconButton(Icons.Default.Check, onClick, color, MaterialTheme.colors.accent)

    /**
     * Top-bar delete icon tinted with the theme's error color over the given background, which is
     * transparent by default.
     */
    @Composable
    fun DeleteButton(
        onClick: () -> Unit,
        color: Color = Color.Transparent
    ) = TopBarIconButton(Icons.Default.Delete, onClick, color, MaterialTheme.colors.error)

    /**
     * CompactButton with an optional modifier. It is distinct from the lowercase actionButton,
     * which draws a check mark for the top bar.
     */
    @Composable
    fun ActionButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) = CompactButton(onClick = onClick, modifier = modifier)

    /**
     * Shared body of the top-bar icons: it paints color as a circle behind an IconButton. The
     * default tint is the ambient content color at the ambient alpha, evaluated where the call is
     * made. The background goes on a fresh Modifier, so callers cannot position these icons
     * through a modifier.
     */
    @Composable
    private fun TopBarIconButton(
        icon: ImageVector,
        onClick: () -> Unit,
        color: Color,
        tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
    ) = IconButton(
        onClick = onClick,
        modifier = Modifier.background(color, CircleShape)
    ) {
        Icon(imageVector = icon, contentDescription = null, tint = tint)
    }

    /**
     * An outlined button with a text label.
     */
    @Composable
    fun EditButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) = OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(ButtonHeight)
    ) {
        Text(text)
    }

    /**
     * The primary-colored full button; elevation is the same in every state.
     */
    @Composable
    fun ContainedButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        elevation: Dp = 0.dp
    ) = BaseButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation
    ) {
        Text(text)
    }

    /**
     * Plain Material Button in the theme's default button colors, fixed at ButtonHeight, with one
     * elevation value used for the default, pressed and disabled states. ContainedButton is its
     * text-label form.
     */
    @Composable
    fun BaseButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        elevation: Dp = 0.dp,
        padding: PaddingValues = ButtonDefaults.ContentPadding,
        content: @Composable RowScope.() -> Unit
    ) = Button(
        onClick = onClick,
        modifier = modifier.height(ButtonHeight),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(elevation, elevation, elevation),
        contentPadding = padding,
        content = content
    )

    /**
     * A round icon button: the icon in contentColor on a borderColor ring.
     */
    @Composable
    fun ColoredBorderButton(
        borderColor: Color,
        contentColor: Color,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        size: Dp = CompactButtonHeight
    ) = IconButton(
        onClick = onClick,
        modifier = modifier
            .size(size)
            .border(1.dp, borderColor, CircleShape)
    ) {
        // A close icon in contentColor. The 1dp border follows the size modifier, so the ring runs
        // along the edge of the size-by-size circle.
        Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = contentColor)
    }

    /**
     * A text button whose content takes the given color.
     */
    @Composable
    fun TextButtonContainer(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        color: Color = MaterialTheme.colors.primary,
        content: @Composable RowScope.() -> Unit
    ) = TextButton(
        onClick = onClick,
        modifier = modifier.height(ButtonHeight),
        colors = ButtonDefaults.textButtonColors(contentColor = color),
        content = content
    )

    /**
     * Stacks buttons one under another, centred, with a small gap between them.
     */
    @Composable
    fun ColumnContainer(
        modifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit
    ) = Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.small),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )

    /**
     * The countdown of a timer, in place of a button.
     */
    @Composable
    fun TimerSection(
        book: TimerConfig,
        modifier: Modifier? = null
    ) = SurfaceRow((modifier ?: Modifier).fillMaxWidth()) {
        // Each value from TimerFromConfig is divided by 1000 with integer division before
        // formatting. For example, 90500 gives 90 seconds, shown as "01:30", and 3725000 gives
        // "1:02:05".
        TimerFromConfig(
            timerConfig = book,
            onFormatting = { DateUtils.formatElapsedTime(it / 1000) }
        )
    }
}

// Elevation that stays at zero in every state
@Composable
fun ButtonDefaults.flatElevation(): ButtonElevation =
    ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
