/*
 * Declares the app's Dp tokens as plain vals in one object, grouped into scale aliases, gaps,
 * paddings and widths. Each alias copies its step when the object is first read, so changing a
 * step changes every alias that names it. The literal sizes (2, 12, 48, 400 and 600 dp) change
 * only on their own. Nothing here depends on window size; DesignTokens doubles some tokens on wide
 * windows.
 */
package app.reader.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's one set of spacing and size tokens. The scale is extraSmall, small, medium, large,
 * extraLarge (4, 8, 16, 24, 32 dp); every other name is an alias of a step of that scale or a
 * size of its own, kept under the name its callers use. Dimens (theme, dimens, ui.theme,
 * ui.uikit) is the same object.
 */
object SpacingTokens {

	/**
	 * The steps come first because the object's properties initialise in declaration order, and
	 * the aliases below copy the steps at that time. An alias moved above its step would read 0.dp
	 * instead of the step's value.
	 */
	val tiny: Dp = 2.dp
	val extraSmall: Dp = 4.dp
	val small: Dp = 8.dp
	val medium: Dp = 16.dp
	val large: Dp = 24.dp
	val extraLarge: Dp = 32.dp

	// Scale under other names.
	val xs: Dp = extraSmall
	val xSmall: Dp = extraSmall
	val sm: Dp = small
	val lg: Dp = large
	val xLarge: Dp = extraLarge
	/**
	 * Medium and medium would both compile to a getter named getMedium, so JvmName renames this
	 * one. Large, ExtraLarge, GridSpacing, ScreenPadding, PaddingSmall and PaddingLarge are
	 * renamed for the same clash with their lower-case twins.
	 */
	@get:JvmName("getMediumToken")
	val Medium: Dp = medium
	@get:JvmName("getLargeToken")
	val Large: Dp = large
	@get:JvmName("getExtraLargeToken")
	val ExtraLarge: Dp = extraLarge
	val Level1: Dp = small
	val Level2: Dp = medium
	val Level3: Dp = large
	val a: Dp = medium
	val b: Dp = small
	val d: Dp = medium
	@get:JvmName("getBase")
	val base: Dp = medium
	val standard: Dp = medium
	val space_small_sm: Dp = small
	val space_medium_md: Dp = medium
	val space_section: Dp = large
	val space_icon_grid: Dp = small

	// Gaps between items.
	val spacing: Dp = small
	val gap: Dp = small
	val compactGap: Dp = extraSmall
	val textGap: Dp = extraSmall
	val iconGap: Dp = extraSmall
	val iconTextGap: Dp = extraSmall
	val iconSpacing: Dp = small
	val itemSpacing: Dp = small
	val smallSpacing: Dp = small
	val listSpacing: Dp = small
	val cardSpacing: Dp = small
	val gridSpacing: Dp = small
	@get:JvmName("getGridSpacingToken")
	val GridSpacing: Dp = small
	val holderSpacing: Dp = small
	val tagRowSpacing: Dp = small
	val donationsSpacing: Dp = small
	val titleSpacing: Dp = small
	val spacingSmall: Dp = small
	val spacingMedium: Dp = medium
	val spacingLarge: Dp = large
	@get:JvmName("getBaseSpacing")
	val baseSpacing: Dp = medium
	val defaultSpacing: Dp = medium
	val contentSpacing: Dp = medium
	val blockSpacing: Dp = medium
	val topSpacing: Dp = medium
	val sectionSpacing: Dp = large
	val sectionGap: Dp = large
	val doubleSpacing: Dp = extraLarge
	/**
	 * tripleSpacing is a literal 48 dp rather than a multiple of a step, so it does not follow a
	 * change to the scale.
	 */
	val tripleSpacing: Dp = 48.dp
	val firstSpacerSize: Dp = extraSmall
	val secondSpacerSize: Dp = small

	// Paddings.
	val padding: Dp = medium
	val inset: Dp = extraSmall
	val contentPadding: Dp = medium
	val horizontalPadding: Dp = medium
	val verticalPadding: Dp = small
	val horizontal: Dp = medium
	val vertical: Dp = small
	val paddingHorizontal: Dp = medium
	val paddingVertical: Dp = small
	val contentHorizontal: Dp = medium
	val contentHorizontalPadding: Dp = medium
	val screenPadding: Dp = medium
	@get:JvmName("getScreenPaddingToken")
	val ScreenPadding: Dp = medium
	val screenHorizontal: Dp = medium
	val ScreenHorizontalPadding: Dp = medium
	val top: Dp = medium
	val bottom: Dp = medium
	val start: Dp = medium
	val header: Dp = medium
	val topPadding: Dp = medium
	val paddingTop: Dp = medium
	val bottomPadding: Dp = medium
	val avatarTopPadding: Dp = medium
	val sheetTop: Dp = large
	val readButtonTop: Dp = large
	val itemPadding: Dp = small
	val itemHorizontal: Dp = medium
	val itemVertical: Dp = small
	val listPadding: Dp = medium
	val gridPadding: Dp = medium
	val gridInset: Dp = medium
	val gridItemPadding: Dp = small
	val gridVerticalPadding: Dp = small
	val textPadding: Dp = small
	val tagHorizontalPadding: Dp = small
	val tagsVerticalPadding: Dp = extraSmall
	/**
	 * badgeVerticalPadding and selectionBorderWidth use tiny, the only step below extraSmall.
	 */
	val badgeVerticalPadding: Dp = tiny
	val BadgeTopPadding: Dp = extraSmall
	/**
	 * CardTopOffset is a literal 12 dp, between small and medium, and follows no step.
	 */
	val CardTopOffset: Dp = 12.dp
	val indicatorInset: Dp = extraSmall
	val selectionOffset: Dp = extraSmall
	val selectionEndPadding: Dp = small
	val selectionBorderWidth: Dp = tiny
	val emptyStatePadding: Dp = extraLarge
	val emptyStateHorizontal: Dp = extraLarge
	val paddingSmall: Dp = small
	@get:JvmName("getPaddingSmallToken")
	val PaddingSmall: Dp = small
	val paddingMedium: Dp = medium
	val PaddingNormal: Dp = medium
	val paddingLarge: Dp = large
	@get:JvmName("getPaddingLargeToken")
	val PaddingLarge: Dp = large
	val paddingExtraLarge: Dp = extraLarge

	// Widths.
	val contentMaxWidth: Dp = 600.dp
	val buttonMaxWidth: Dp = 400.dp

}

/**
 * Dimens is SpacingTokens under the name that part of the callers use.
 */
typealias Dimens = SpacingTokens
