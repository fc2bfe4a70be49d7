/*
 * Wraps content in a Material 2 theme with the fixed dark or light palette, defaultTypography and
 * the reader's sheet shapes.
 */
package app.reader.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

class ThemeSwitchContent(
	private val isDark: Boolean,
	private val content: @Composable () -> Unit
) {

	@Composable
	operator fun invoke() {
		MaterialTheme(
			colors = if (isDark) ComponentConfig.darkPalette else ComponentConfig.lightPalette,
			typography = defaultTypography,
			shapes = ReaderSpacing.sheetShapes,
			content = content
		)
	}

}
