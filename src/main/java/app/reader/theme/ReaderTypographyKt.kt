/*
 * Assembles the Material 2 typography used by ReaderSettingsTheme and ThemeSwitchContent and adds
 * standalone styles and Typography extensions. Both forms of bodyTextStyle return the fixed
 * bodyStyle, whatever Typography they are called on. captionSmall and badge copy from the
 * receiver's caption and overline, so they follow the current typography.
 */
package app.reader.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import io.book.marketplace.R
import androidx.compose.ui.unit.sp

/**
 * h1 to h3 are not passed and keep Material's defaults; only the roles from h4 down to overline
 * carry reader metrics.
 */
val defaultTypography: Typography = Typography(
	h4 = ReaderTypography.titleStyle,
	h5 = ReaderTypography.subtitleStyle,
	h6 = ReaderTypography.captionStyle,
	subtitle1 = ReaderSecondaryTypography.secondaryTitleStyle,
	subtitle2 = ReaderSecondaryTypography.secondarySubtitleStyle,
	body1 = TextStyle(
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Normal,
		fontSize = 16.sp,
		lineHeight = 24.sp,
		letterSpacing = 0.5.sp
	),
	body2 = TextStyle(
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Normal,
		fontSize = 14.sp,
		lineHeight = 20.sp,
		letterSpacing = 0.25.sp
	),
	button = TextStyle(
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Medium,
		fontSize = 14.sp,
		lineHeight = 16.sp,
		letterSpacing = 1.25.sp
	),
	caption = TextStyle(
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Normal,
		fontSize = 12.sp,
		lineHeight = 16.sp,
		letterSpacing = 0.4.sp
	),
	overline = TextStyle(
		fontFamily = FontFamily.Default,
		fontWeight = FontWeight.Medium,
		fontSize = 10.sp,
		lineHeight = 16.sp
	)
)

/**
 * At 8sp this is smaller than every role in defaultTypography, whose smallest is the 10sp
 * overline.
 */
val bodyStyle: TextStyle = TextStyle(
	fontFamily = FontFamily.Default,
	fontWeight = FontWeight.Medium,
	fontSize = 8.sp,
	lineHeight = 16.sp
)

fun Typography.bodyTextStyle(): TextStyle = bodyStyle

// Shared by the title and label styles; third argument is the font style (1 italic, 0 normal).
private val gothamaFontFamily = FontFamily(
	listOf(
		Font(R.font.gothama_bold, FontWeight.Bold, FontStyle.Italic),
		Font(R.font.gothama_black, FontWeight.Bold, FontStyle.Normal)
	)
)

/**
 * Bold Italic matches the gothama_bold entry, the only italic face in gothamaFontFamily.
 */
val titleStyle: TextStyle = TextStyle(
	fontFamily = gothamaFontFamily,
	fontWeight = FontWeight.Bold,
	fontSize = 30.sp,
	fontStyle = FontStyle.Italic
)

/**
 * Bold Normal matches the gothama_black entry, so this label draws from a different font file than
 * titleStyle, even though both use the same weight.
 */
val labelStyle: TextStyle = TextStyle(
	fontFamily = gothamaFontFamily,
	fontWeight = FontWeight.Bold,
	fontSize = 24.sp,
	fontStyle = FontStyle.Normal
)

/**
 * Caption at the overline size, read as MaterialTheme.typography.captionSmall.
 */
val Typography.captionSmall: TextStyle
	get() = caption.copy(fontSize = 10.sp)

object TypographyStyles {
	/**
	 * Text of a small badge: the overline style in bold.
	 */
	fun badge(typography: Typography): TextStyle = typography.overline.copy(fontWeight = FontWeight.Bold)
}

/**
 * bodyStyle read as a property, MaterialTheme.typography.bodyTextStyle.
 */
val Typography.bodyTextStyle: TextStyle
	get() = bodyStyle
