/*
 * Provides the dark or light reader style as a composition local, then renders content inside
 * MaterialThemeContent for the same flag; isDark defaults to the negation of
 * NavigationBarInsets.isVisible().
 */
package app.reader.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ReaderMaterialTheme(
	isDark: Boolean = !NavigationBarInsets.isVisible(),
	content: @Composable () -> Unit
) {
	CompositionLocalProvider(
		ReaderStyles.local provides (if (isDark) ReaderStyles.darkStyle else ReaderStyles.lightStyle),
		content = { MaterialThemeContent(isDark, content)() }
	)
}
