package app.reader.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.p_2
import androidx.compose.ui.text.font.v_2
import androidx.datastore.preferences.b_2
import io.book.marketplace.R
import units.TextSizes

/**
 * Material 2 typography for ReaderTheme and ReaderSettingsTheme; slots not listed keep library
 * defaults.
 */
val defaultTypography: Typography = Typography(
	h4 = ReaderTypography.titleStyle,
	h5 = ReaderTypography.subtitleStyle,
	h6 = ReaderTypography.captionStyle,
	subtitle1 = ReaderSecondaryTypography.secondaryTitleStyle,
	subtitle2 = ReaderSecondaryTypography.secondarySubtitleStyle,
	body1 = TextStyle(
		fontFamily = p_2.a,
		fontWeight = FontWeight.f,
		fontSize = TextSizes.fromInt(16),
		lineHeight = TextSizes.fromInt(24),
		letterSpacing = TextSizes.fromDouble(0.5)
	),
	body2 = TextStyle(
		fontFamily = p_2.a,
		fontWeight = FontWeight.f,
		fontSize = TextSizes.fromInt(14),
		lineHeight = TextSizes.fromInt(20),
		letterSpacing = TextSizes.fromDouble(0.25)
	),
	button = TextStyle(
		fontFamily = p_2.a,
		fontWeight = FontWeight.g,
		fontSize = TextSizes.fromInt(14),
		lineHeight = TextSizes.fromInt(16),
		letterSpacing = TextSizes.fromDouble(1.25)
	),
	caption = TextStyle(
		fontFamily = p_2.a,
		fontWeight = FontWeight.f,
		fontSize = TextSizes.fromInt(12),
		lineHeight = TextSizes.fromInt(16),
		letterSpacing = TextSizes.fromDouble(0.4)
	),
	overline = TextStyle(
		fontFamily = p_2.a,
		fontWeight = FontWeight.g,
		fontSize = TextSizes.fromInt(10),
		lineHeight = TextSizes.fromInt(16)
	)
)

/**
 * Smaller than overline yet keeps a 16 line height, twice the font size.
 */
val bodyStyle: TextStyle = TextStyle(
	fontFamily = p_2.a,
	fontWeight = FontWeight.g,
	fontSize = TextSizes.fromInt(8),
	lineHeight = TextSizes.fromInt(16)
)

/**
 * Ignores the receiver and always returns bodyStyle, so every Typography yields the same style.
 */
fun Typography.bodyTextStyle(): TextStyle = bodyStyle

// Shared by the title and label styles; third argument is the font style (1 italic, 0 normal).
private val gothamaFontFamily = v_2(
	listOf(
		b_2.a(R.font.gothama_bold, FontWeight.h, 1),
		b_2.a(R.font.gothama_black, FontWeight.h, 0)
	)
)

/**
 * Italic at weight h matches the entry flagged 1 in gothamaFontFamily.
 */
val titleStyle: TextStyle = TextStyle(
	fontFamily = gothamaFontFamily,
	fontWeight = FontWeight.h,
	fontSize = TextSizes.fromInt(30),
	fontStyle = FontStyle.Italic
)

/**
 * Normal at weight h matches the entry flagged 0.
 */
val labelStyle: TextStyle = TextStyle(
	fontFamily = gothamaFontFamily,
	fontWeight = FontWeight.h,
	fontSize = TextSizes.fromInt(24),
	fontStyle = FontStyle.Normal
)
