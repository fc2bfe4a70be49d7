package app.reader.theme

import androidx.compose.material.Shapes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object ReaderSpacing {

	// Only the top corners are rounded.
	val sheetPadding: RoundedCornerShape = RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)

	/**
	 * Material 2 shapes used by ThemeSwitchContent and ReaderSettingsTheme.
	 */
	val sheetShapes: Shapes = Shapes(
		small = RoundedCornerShape(10.dp),
		medium = RoundedCornerShape(8.dp),
		large = RoundedCornerShape(12.dp)
	)

}

/**
 * The bottom-sheet shape, read as MaterialTheme.shapes.sheetPadding.
 */
val Shapes.sheetPadding: RoundedCornerShape
	get() = ReaderSpacing.sheetPadding
