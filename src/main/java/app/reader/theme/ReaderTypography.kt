package app.reader.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.p_2
import units.TextSizes

/**
 * Material 2 heading styles, used as h4, h5 and h6 in defaultTypography.
 */
object ReaderTypography {

	val titleStyle: TextStyle = TextStyle(
		fontFamily = p_2.a,
		fontWeight = FontWeight.h,
		fontSize = TextSizes.fromInt(34),
		lineHeight = TextSizes.fromInt(36)
	)

	/**
	 * Line height equals font size, so wrapped lines get no extra leading.
	 */
	val subtitleStyle: TextStyle = TextStyle(
		fontFamily = p_2.a,
		fontWeight = FontWeight.h,
		fontSize = TextSizes.fromInt(24),
		lineHeight = TextSizes.fromInt(24)
	)

	val captionStyle: TextStyle = TextStyle(
		fontFamily = p_2.a,
		fontWeight = FontWeight.g,
		fontSize = TextSizes.fromInt(20),
		lineHeight = TextSizes.fromInt(24),
		letterSpacing = TextSizes.fromDouble(0.15)
	)

}
