/*
 * Offers two Material 2 theme entry points. ReaderTheme provides the dark or light reader style
 * local and then runs ThemeSwitchContent with a fixed palette. ReaderSettingsTheme provides no
 * style local; it builds its palette from the selected reader background.
 */
package app.reader.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.utils.ui.backgroundColor
import io.book.marketplace.utils.ui.backgroundTextColor

@Composable
fun ReaderTheme(
	isDark: Boolean = !NavigationBarInsets.isVisible(),
	content: @Composable () -> Unit
) {
	CompositionLocalProvider(
		ReaderStyles.local provides (if (isDark) ReaderStyles.darkStyle else ReaderStyles.lightStyle),
		content = { ThemeSwitchContent(isDark, content)() }
	)
}

@Composable
fun ReaderSettingsTheme(
	readerSettings: ReaderSettings,
	isDark: Boolean = !NavigationBarInsets.isVisible(),
	content: @Composable () -> Unit
) {
	// Base palette adjusted to the colors of the selected reader background.
	val colors: Colors = remember(isDark, readerSettings.background) {
		// Runs again only when isDark or the background changes. Primary and the other roles still
		// come from the isDark palette, so a DARK background with isDark false keeps light accents
		// over a dark surface.
		val background = Color(readerSettings.background.backgroundColor())
		// This is an expression when over FIRST, SECOND and DARK, so a new Background entry will
		// not compile until it gets a surface here.
		val surface = when (readerSettings.background) {
			ReaderSettings.Background.FIRST -> ComponentConfig.firstSurface
			ReaderSettings.Background.SECOND -> ComponentConfig.secondSurface
			ReaderSettings.Background.DARK -> ComponentConfig.darkSurface
		}
		val textColor = Color(readerSettings.background.backgroundTextColor())
		(if (isDark) ComponentConfig.darkPalette else ComponentConfig.lightPalette).copy(
			background = background,
			surface = surface,
			onBackground = textColor,
			onSurface = textColor
		)
	}
	MaterialTheme(
		colors = colors,
		typography = defaultTypography,
		shapes = ReaderSpacing.sheetShapes,
		content = content
	)
}
