package app.reader.theme

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The system navigation bar at the bottom of the window.
 */
object NavigationBarInsets {

	@Composable
	fun height(): Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

	@Composable
	fun bottomPadding(): Dp = height()

	/**
	 * A gesture-only window has a bar of zero height, which counts as not visible.
	 */
	@Composable
	fun isVisible(): Boolean = height() > 0.dp
}

@Composable
fun topInset(): Dp = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

@Composable
fun navigationBarHeight(): Dp = NavigationBarInsets.height()

@Composable
fun bottomBarPadding(): Dp = NavigationBarInsets.height()

@Composable
fun bottomBarInset(): Dp = NavigationBarInsets.height()

@Composable
fun bottomInset(): Dp = NavigationBarInsets.height()
