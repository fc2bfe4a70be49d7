/*
 * Holds two default-font text styles, which defaultTypography uses as subtitle1 and subtitle2.
 */
package app.reader.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object ReaderSecondaryTypography {

	/**
	 * Same metrics as titleMedium in ReaderTypographyDefaults: Normal weight, 16sp on a 24sp line.
	 */
	val secondaryTitleStyle: TextStyle = TextStyle(
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Normal,
		fontSize = 16.sp,
		lineHeight = 24.sp,
		letterSpacing = 0.15.sp
	)

	/**
	 * Same metrics as titleSmall in ReaderTypographyDefaults: Medium weight, 14sp on a 20sp line.
	 */
	val secondarySubtitleStyle: TextStyle = TextStyle(
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Medium,
		fontSize = 14.sp,
		lineHeight = 20.sp,
		letterSpacing = 0.1.sp
	)

}
