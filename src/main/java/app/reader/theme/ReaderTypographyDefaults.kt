/*
 * Builds the Material 3 typography that MaterialThemeContent installs. It sets eleven roles
 * explicitly, all in the default font family. Roles not passed, the display styles and
 * headlineLarge, keep the library's defaults.
 */
package app.reader.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object ReaderTypographyDefaults {

	/**
	 * Sizes step down from 28sp to 11sp, and each line height is at least 4sp above its font size;
	 * for example, labelSmall is 11 on 16. Five roles repeat the Material 2 defaultTypography
	 * metrics: titleMedium matches subtitle1, titleSmall matches subtitle2, bodyLarge matches
	 * body1, bodyMedium matches body2, and bodySmall matches caption. labelLarge does not match
	 * button: it uses a 20sp line and 0.1sp spacing, against 16sp and 1.25sp.
	 */
	val typography: Typography = Typography(
		headlineMedium = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Bold,
			fontSize = 28.sp,
			lineHeight = 36.sp
		),
		headlineSmall = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Bold,
			fontSize = 24.sp,
			lineHeight = 32.sp
		),
		titleLarge = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Medium,
			fontSize = 22.sp,
			lineHeight = 28.sp
		),
		titleMedium = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Normal,
			fontSize = 16.sp,
			lineHeight = 24.sp,
			letterSpacing = 0.15.sp
		),
		titleSmall = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Medium,
			fontSize = 14.sp,
			lineHeight = 20.sp,
			letterSpacing = 0.1.sp
		),
		labelLarge = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Medium,
			fontSize = 14.sp,
			lineHeight = 20.sp,
			letterSpacing = 0.1.sp
		),
		labelMedium = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Medium,
			fontSize = 12.sp,
			lineHeight = 16.sp,
			letterSpacing = 0.5.sp
		),
		labelSmall = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Medium,
			fontSize = 11.sp,
			lineHeight = 16.sp,
			letterSpacing = 0.5.sp
		),
		bodyLarge = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Normal,
			fontSize = 16.sp,
			lineHeight = 24.sp,
			letterSpacing = 0.5.sp
		),
		bodyMedium = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Normal,
			fontSize = 14.sp,
			lineHeight = 20.sp,
			letterSpacing = 0.25.sp
		),
		bodySmall = TextStyle(
			fontFamily = FontFamily.Default,
			fontWeight = FontWeight.Normal,
			fontSize = 12.sp,
			lineHeight = 16.sp,
			letterSpacing = 0.4.sp
		)
	)

}
