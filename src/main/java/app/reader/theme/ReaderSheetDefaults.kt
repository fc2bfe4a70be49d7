/*
 * Supplies the Material 3 shapes for MaterialThemeContent; every size keeps its library default.
 */
package app.reader.theme

import androidx.compose.material3.Shapes

object ReaderSheetDefaults {

	val sheetState: Shapes = Shapes()

}
