package io.book.marketplace.ui.feature.library

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import images.ImageSource
import io.book.marketplace.R
import io.book.marketplace.ui.common.currentWindowSize
import io.book.marketplace.ui.common.isCompact
import io.book.marketplace.ui.common.isLargeScreen
import io.book.marketplace.ui.uikit.ButtonKit.GhostButton
import io.book.marketplace.ui.uikit.ProgressBookCard
import io.book.marketplace.ui.uikit.SmallButtonHeight
import io.book.marketplace.ui.uikit.TitleGroup
import app.reader.theme.SpacingTokens

/**
 * Adds the list's bottom item spacing to whatever modifier the caller passes, so cards stay evenly
 * spaced.
 */
@Composable
internal fun LibraryBookCard(
    title: String,
    coverUrl: String,
    progress: Float,
    labels: ImageSource,
    onClick: () -> Unit,
    modifier: Modifier
) {
    ProgressBookCard(
        progress = progress,
        modifier = modifier.padding(bottom = SpacingTokens.itemSpacing),
        coverUrl = coverUrl,
        title = title,
        onClick = onClick,
        labels = labels
    )
}

/**
 * A titled section whose only action is a small "more" ghost button.
 */
@Composable
internal fun LibraryActionButton(
    @StringRes titleRes: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    TitleGroup(
        title = stringResource(titleRes),
        modifier = modifier,
    ) {
        GhostButton(
            text = stringResource(R.string.action_more),
            onClick = onClick,
            height = SmallButtonHeight,
        )
    }
}

// Number of grid columns for the current screen size
@Composable
internal fun getGridColumnCount(): Int =
    when {
        // Checked before isLargeScreen, so any width that is neither compact nor medium gets 9
        // columns whatever isLargeScreen says.
        !isCompact() && currentWindowSize().widthSizeClass != WindowWidthSizeClass.Medium -> 9
        isLargeScreen() -> 6
        else -> 3
    }
