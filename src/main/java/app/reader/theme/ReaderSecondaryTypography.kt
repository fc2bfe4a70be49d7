package app.reader.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.p_2
import units.TextSizes

/**
 * Subtitle styles, used as subtitle1 and subtitle2 in defaultTypography.
 */
object ReaderSecondaryTypography {

	val secondaryTitleStyle: TextStyle = TextStyle(
		fontFamily = p_2.a,
		fontWeight = FontWeight.f,
		fontSize = TextSizes.fromInt(16),
		lineHeight = TextSizes.fromInt(24),
		letterSpacing = TextSizes.fromDouble(0.15)
	)

	/**
	 * Same weight, size, line height and spacing as titleSmall in ReaderTypographyDefaults.
	 */
	val secondarySubtitleStyle: TextStyle = TextStyle(
		fontFamily = p_2.a,
		fontWeight = FontWeight.g,
		fontSize = TextSizes.fromInt(14),
		lineHeight = TextSizes.fromInt(20),
		letterSpacing = TextSizes.fromDouble(0.1)
	)

}
