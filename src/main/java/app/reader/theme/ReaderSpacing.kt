package app.reader.theme

import androidx.compose.material.Shapes
import shape.CornerShape
import shape.CornerShapes

object ReaderSpacing {

	// Only the top corners are rounded.
	val sheetPadding: CornerShape = CornerShapes.perCorner(24f, 24f, 0f, 0f)

	/**
	 * Material 2 shapes used by ThemeSwitchContent and ReaderSettingsTheme.
	 */
	val sheetShapes: Shapes = Shapes(
		small = CornerShapes.uniform(10),
		medium = CornerShapes.uniform(8),
		large = CornerShapes.uniform(12)
	)

}
