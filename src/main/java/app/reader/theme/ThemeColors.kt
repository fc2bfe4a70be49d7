/*
 * Defines the app's colours in layers. ComponentConfig holds the Material 2 palettes and the
 * reader background Longs, ReaderThemeColors copies seven slots of each palette into Material 3
 * schemes, and ThemeColors reads those schemes back. Colours that vary by theme reach composables
 * through two static composition locals, read with appColors and appGradients. The Colors
 * extension properties derive further colours from whichever palette MaterialTheme currently
 * holds.
 */
package app.reader.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Palettes of the app theme and of the reader backgrounds. The background and text colours are
 * ARGB Longs, as the reader settings read them.
 */
object ComponentConfig {

	/**
	 * Slots not named here keep the defaults of lightColors, just as the dark palette below keeps
	 * those of darkColors.
	 */
	val lightPalette: Colors = lightColors(
		primary = Color(0xFFE5533D),
		primaryVariant = Color(0xFFB83A28),
		secondary = Color(0xFFFFB020),
		secondaryVariant = Color(0xFF6C4CE0),
		background = Color(0xFFFFFFFF),
		surface = Color(0xFFF5F5F5),
		onPrimary = Color(0xFFFFFFFF),
		onSecondary = Color(0xFF1A1A1A),
		onBackground = Color(0xFF1A1A1A),
		onSurface = Color(0xFF1A1A1A)
	)

	val darkPalette: Colors = darkColors(
		primary = Color(0xFFF0705C),
		primaryVariant = Color(0xFFB83A28),
		secondary = Color(0xFFFFB020),
		secondaryVariant = Color(0xFF8F75F0),
		background = Color(0xFF121212),
		surface = Color(0xFF1E1E1E),
		onPrimary = Color(0xFFFFFFFF),
		onSecondary = Color(0xFF1A1A1A),
		onBackground = Color(0xFFECECEC),
		onSurface = Color(0xFFECECEC)
	)

	val backgroundFirstColor: Long = 0xFFFFFFFF
	val backgroundSecondColor: Long = 0xFFF6EEDC
	val backgroundDarkColor: Long = 0xFF121212
	val settingsTextBlackColor: Long = 0xFF1A1A1A
	val settingsTextWhiteColor: Long = 0xFFECECEC

	val firstSurface: Color = Color(0xFFF5F5F5)
	val secondSurface: Color = Color(0xFFEDE3CC)
	val darkSurface: Color = Color(0xFF1E1E1E)
}

/**
 * Material 3 schemes of the same palettes.
 */
object ReaderThemeColors {
	/**
	 * Seven slots are copied from the palette, and onSecondary and primaryVariant are not among
	 * them. Every other Material 3 slot keeps the lightColorScheme default, as the dark scheme
	 * keeps darkColorScheme's, so those slots do not follow a palette change.
	 */
	val lightScheme: ColorScheme = lightColorScheme(
		primary = ComponentConfig.lightPalette.primary,
		secondary = ComponentConfig.lightPalette.secondary,
		background = ComponentConfig.lightPalette.background,
		surface = ComponentConfig.lightPalette.surface,
		onPrimary = ComponentConfig.lightPalette.onPrimary,
		onBackground = ComponentConfig.lightPalette.onBackground,
		onSurface = ComponentConfig.lightPalette.onSurface
	)
	val darkScheme: ColorScheme = darkColorScheme(
		primary = ComponentConfig.darkPalette.primary,
		secondary = ComponentConfig.darkPalette.secondary,
		background = ComponentConfig.darkPalette.background,
		surface = ComponentConfig.darkPalette.surface,
		onPrimary = ComponentConfig.darkPalette.onPrimary,
		onBackground = ComponentConfig.darkPalette.onBackground,
		onSurface = ComponentConfig.darkPalette.onSurface
	)
}

/**
 * Colours outside the Material palette.
 */
object ThemeColors {
	/**
	 * These are getters, so each read goes straight to the ReaderThemeColors instance instead of a
	 * value held here.
	 */
	val lightScheme: ColorScheme get() = ReaderThemeColors.lightScheme
	val darkScheme: ColorScheme get() = ReaderThemeColors.darkScheme
	val outlineLight: Color = Color(0x1F000000)
	val outlineDark: Color = Color(0x1FFFFFFF)

	/**
	 * Gives the same value as the Colors.dividerColor property: onSurface with its alpha set to
	 * 0.12, so an opaque onSurface ends up with an alpha of about 31 out of 255.
	 */
	fun dividerColor(colors: Colors): Color = colors.onSurface.copy(alpha = 0.12f)
}

/**
 * App colours that differ between the light and the dark theme; ReaderStyles provides them.
 */
class AppColors(
	val highlight: Color,
	val imagePlaceholder: Color
) {
	companion object {
		val iconTintLight: Color = Color(0xFF1A1A1A)
		val iconTintDark: Color = Color(0xFFECECEC)
	}
}

object ReaderStyles {
	val lightStyle: AppColors = AppColors(highlight = Color(0xFFFFF1D6), imagePlaceholder = Color(0xFFE0E0E0))
	val darkStyle: AppColors = AppColors(highlight = Color(0xFF3A2F1A), imagePlaceholder = Color(0xFF2C2C2C))
	/**
	 * With no CompositionLocalProvider above the caller, appColors returns lightStyle even in the
	 * dark theme. Because the local is static, providing a new value recomposes everything below
	 * the provider, not only the readers.
	 */
	val local: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { lightStyle }
}

@Composable
fun appColors(): AppColors = ReaderStyles.local.current

class AppGradients(
	val premium: Brush,
	val adsBanner: Brush,
	val inviteBanner: Brush
)

/**
 * This default is used wherever no provider supplies gradients, and it is the same in the light
 * and dark themes.
 */
val LocalGradients: ProvidableCompositionLocal<AppGradients> = staticCompositionLocalOf {
	AppGradients(
		premium = Brush.horizontalGradient(listOf(Color(0xFFFFB020), Color(0xFFE5533D))),
		adsBanner = Brush.horizontalGradient(listOf(Color(0xFF6C4CE0), Color(0xFF9C7CFF))),
		inviteBanner = Brush.horizontalGradient(listOf(Color(0xFFE5533D), Color(0xFFFF8A65)))
	)
}

@Composable
fun appGradients(): AppGradients = LocalGradients.current

object ReaderColors {
	/**
	 * The overlay keeps the background colour at 0.6 alpha, whatever alpha the background had.
	 */
	fun imageOverlayBackground(colors: Colors): Color = colors.background.copy(alpha = 0.6f)
}

fun progressIconColor(colors: Colors): Color = colors.primary

// Colours beyond the Material palette, read as MaterialTheme.colors.X.
val Colors.accent: Color get() = primary
/**
 * These properties are recomputed on each read from the palette they are called on, so they switch
 * between light and dark. Several share a value, such as accentBackground and primaryBg, or
 * progressTrack and progressBackground.
 */
val Colors.onAccent: Color get() = onPrimary
val Colors.accentVariant: Color get() = primaryVariant
val Colors.accentBackground: Color get() = primary.copy(alpha = 0.12f)
val Colors.dividerColor: Color get() = onSurface.copy(alpha = 0.12f)
val Colors.divider: Color get() = dividerColor
/**
 * outline doubles the divider alpha to 0.24, so it draws a stronger line than dividerColor.
 */
val Colors.outline: Color get() = onSurface.copy(alpha = 0.24f)
val Colors.secondaryBackground: Color get() = surface
val Colors.primaryBg: Color get() = primary.copy(alpha = 0.12f)
val Colors.buttonBackground: Color get() = surface
val Colors.chipBackground: Color get() = surface
val Colors.iconBackground: Color get() = surface
val Colors.checkmarkBackground: Color get() = primary
val Colors.progressTrack: Color get() = onSurface.copy(alpha = 0.12f)
val Colors.progressBackground: Color get() = onSurface.copy(alpha = 0.12f)
val Colors.giftInProgress: Color get() = secondary
val Colors.giftCompleted: Color get() = primary

