/*
 * Defines three default-font heading styles, which defaultTypography uses as h4, h5 and h6.
 */
package app.reader.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object ReaderTypography {

	val titleStyle: TextStyle = TextStyle(
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Bold,
		fontSize = 34.sp,
		lineHeight = 36.sp
	)

	/**
	 * The line height equals the 24sp font size, so wrapped lines get no extra leading.
	 */
	val subtitleStyle: TextStyle = TextStyle(
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Bold,
		fontSize = 24.sp,
		lineHeight = 24.sp
	)

	val captionStyle: TextStyle = TextStyle(
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Medium,
		fontSize = 20.sp,
		lineHeight = 24.sp,
		letterSpacing = 0.15.sp
	)

}
