package app.reader.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.p_2
import units.TextSizes

/**
 * Material 3 typography for MaterialThemeContent. The display styles and headlineLarge are not
 * set, so they keep library defaults.
 */
object ReaderTypographyDefaults {

	/**
	 * bodyLarge, bodyMedium and bodySmall repeat body1, body2 and caption of defaultTypography.
	 * titleMedium and titleSmall repeat subtitle1 and subtitle2. Changing one set does not change
	 * the other.
	 */
	val typography: Typography = Typography(
		headlineMedium = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.h,
			fontSize = TextSizes.fromInt(28),
			lineHeight = TextSizes.fromInt(36)
		),
		headlineSmall = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.h,
			fontSize = TextSizes.fromInt(24),
			lineHeight = TextSizes.fromInt(232)
		),
		titleLarge = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.g,
			fontSize = TextSizes.fromInt(22),
			lineHeight = TextSizes.fromInt(28)
		),
		titleMedium = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.f,
			fontSize = TextSizes.fromInt(16),
			lineHeight = TextSizes.fromInt(24),
			letterSpacing = TextSizes.fromDouble(0.15)
		),
		titleSmall = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.g,
			fontSize = TextSizes.fromInt(14),
			lineHeight = TextSizes.fromInt(20),
			letterSpacing = TextSizes.fromDouble(0.1)
		),
		labelLarge = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.g,
			fontSize = TextSizes.fromInt(14),
			lineHeight = TextSizes.fromInt(20),
			letterSpacing = TextSizes.fromDouble(0.1)
		),
		labelMedium = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.g,
			fontSize = TextSizes.fromInt(12),
			lineHeight = TextSizes.fromInt(16),
			letterSpacing = TextSizes.fromDouble(0.5)
		),
		labelSmall = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.g,
			fontSize = TextSizes.fromInt(11),
			lineHeight = TextSizes.fromInt(16),
			letterSpacing = TextSizes.fromDouble(0.5)
		),
		bodyLarge = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.f,
			fontSize = TextSizes.fromInt(16),
			lineHeight = TextSizes.fromInt(24),
			letterSpacing = TextSizes.fromDouble(0.5)
		),
		bodyMedium = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.f,
			fontSize = TextSizes.fromInt(14),
			lineHeight = TextSizes.fromInt(20),
			letterSpacing = TextSizes.fromDouble(0.25)
		),
		bodySmall = TextStyle(
			fontFamily = p_2.a,
			fontWeight = FontWeight.f,
			fontSize = TextSizes.fromInt(12),
			lineHeight = TextSizes.fromInt(16),
			letterSpacing = TextSizes.fromDouble(0.4)
		)
	)

}
