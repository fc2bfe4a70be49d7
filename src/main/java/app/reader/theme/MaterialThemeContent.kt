/*
 * Wraps content in a Material 3 theme, picking the color scheme from isDark and adding the
 * library-default shapes and the reader's Material 3 typography.
 */
package app.reader.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class MaterialThemeContent(
	private val isDark: Boolean,
	private val content: @Composable () -> Unit
) {
	@Composable
	operator fun invoke() {
		val colorScheme = if (isDark) ReaderThemeColors.darkScheme else ReaderThemeColors.lightScheme
		MaterialTheme(
			colorScheme = colorScheme,
			shapes = ReaderSheetDefaults.sheetState,
			typography = ReaderTypographyDefaults.typography,
			content = content
		)
	}
}
