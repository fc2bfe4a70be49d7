/*
 * Holds shared pieces for the library screen: a clickable book card, a titled section with a
 * single more button, and a column count that picks 3, 6 or 9 grid columns from the window width
 * class.
 */
package io.book.marketplace.ui.feature.library

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import androidx.compose.ui.text.style.TextOverflow
import io.book.marketplace.ui.common.currentWindowSize
import io.book.marketplace.ui.common.isCompact
import io.book.marketplace.ui.uikit.BookCover
import io.book.marketplace.ui.uikit.BookLabel
import io.book.marketplace.ui.uikit.ButtonKit.GhostButton
import io.book.marketplace.ui.uikit.LinearProgress
import io.book.marketplace.ui.uikit.TitledSection
import kotlinx.collections.immutable.ImmutableList
import percent.PercentRange
import app.reader.theme.SpacingTokens

@Composable
internal fun LibraryBookCard(
    title: String,
    coverUrl: String,
    progress: Float,
    labels: ImmutableList<BookLabel>,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // A cover with its labels, the reading progress under it when there is any, and the title.
    Column(modifier = modifier.padding(bottom = SpacingTokens.itemSpacing).clickable(onClick = onClick)) {
        // Width fills the card and the 0.7 ratio sets the height to width / 0.7, so a cover 140
        // wide is 200 tall.
        BookCover(imageUrl = coverUrl, attributes = labels, modifier = Modifier.fillMaxWidth().aspectRatio(0.7f))
        // A progress of zero or below hides the bar, so an unstarted book shows no empty track.
        if (progress > 0f) {
            LinearProgress(progress = PercentRange(progress), modifier = Modifier.fillMaxWidth().padding(top = SpacingTokens.extraSmall))
        }
        // Titles longer than two lines are cut with an ellipsis, which keeps card heights bounded.
        Text(
            text = title,
            modifier = Modifier.padding(top = SpacingTokens.extraSmall),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.caption
        )
    }
}

@Composable
internal fun LibraryActionButton(
    @StringRes titleRes: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The section title comes from titleRes, and its content is one ghost button labelled with the
    // shared more string. onClick fires only from that button.
    TitledSection(
        title = stringResource(titleRes),
        modifier = modifier,
    ) {
        GhostButton(onClick = onClick, modifier = Modifier) {
            Text(stringResource(R.string.action_more))
        }
    }
}

// Number of grid columns for the current screen size
@Composable
internal fun gridColumnCount(): Int =
    when {
        // Expanded widths get 9 columns, medium 6 and compact 3.
        !isCompact && currentWindowSize.widthSizeClass != WindowWidthSizeClass.Medium -> 9
        // A Medium width lands here whatever isCompact says, and any other width with isCompact
        // true falls through to 3.
        currentWindowSize.widthSizeClass == WindowWidthSizeClass.Medium -> 6
        else -> 3
    }
