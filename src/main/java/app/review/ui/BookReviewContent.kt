/*
 * Builds the book review screen: a Scaffold with an untitled, flat app bar whose navigation icon
 * runs closeScreen, over a scrolling column that stacks an empty spacer, a header and a footer.
 * BookReviewScreen passes the review type to ReviewTypeHeader, which uses it to pick its
 * description text and whether to show a badge, and passes the share and web callbacks to
 * BookReviewFooter's two buttons.
 */
package app.review.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import app.reader.theme.NavigationBarInsets
import io.book.marketplace.domain.feature.bookreview.model.BookReviewType
import io.book.marketplace.ui.common.ScreenSizeLocals
import io.book.marketplace.ui.uikit.AppBar
import io.book.marketplace.ui.uikit.Badge
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.IllustrationWithText
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText

object BookReviewContent {
    @Composable
    fun BookReviewScreen(
        reviewType: BookReviewType,
        closeScreen: () -> Unit,
        shareReview: () -> Unit,
        viewOnWeb: () -> Unit,
    ) {
        // The top bar and the body both use the theme background, and zero elevation leaves no
        // shadow under the bar.
        Scaffold(
            backgroundColor = MaterialTheme.colors.background,
            topBar = {
                AppBar(
                    title = "",
                    backgroundColor = MaterialTheme.colors.background,
                    elevation = 0.dp,
                    navigationIcon = { ActionButtonContent(closeScreen)() },
                )
            },
        ) { paddings ->
            val topPadding: Dp = SpacingTokens.contentSpacing
            // Non-compact screens get twice the side padding
            val contentPadding =
                if (ScreenSizeLocals.isNotCompact()) {
                    // For example, a contentSpacing of 16.dp gives 32.dp on each side here and
                    // 16.dp on compact screens; despite its name, topPadding only feeds the
                    // horizontal padding.
                    topPadding * 2
                } else {
                    topPadding
                }
            // Modifier order matters here. The Scaffold paddings come first so content starts
            // below the bar. The column then fills and scrolls, and its width is capped. Last, the
            // inner padding uses contentPadding on the sides and the navigation bar height at both
            // top and bottom.
            Column(
                modifier =
                    Modifier
                        .padding(paddings)
                        .fillMaxSize(1f)
                        .verticalScroll(
                            rememberScrollState(),
                            true,
                        ).widthIn(
                            max = UiTokens.cardHeight,
                        ).padding(contentPadding, NavigationBarInsets.height()),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The empty Spacer gives SpaceBetween a leading child, so the header is placed
                // between it and the footer rather than in the first slot.
                Spacer(Modifier)
                ReviewTypeHeader(reviewType)
                BookReviewFooter(shareReview, viewOnWeb)
            }
        }
    }

    /**
     * Stacks two full-width buttons, each at least buttonHeight tall; the modifier applies only to
     * the outer column, and BookReviewScreen passes none.
     */
    @Composable
    fun BookReviewFooter(
        shareReview: () -> Unit,
        viewOnWeb: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ButtonKit.AccentButton(
                stringResource(2131886833),
                shareReview,
                Modifier.defaultMinSize(minHeight = UiTokens.buttonHeight).fillMaxWidth(1f),
            )
            // Unlike the accent button, which takes its label as a string, the ghost button gets
            // composable row content from GhostButtonContent.
            ButtonKit.GhostButton(
                viewOnWeb,
                Modifier.defaultMinSize(minHeight = UiTokens.buttonHeight).fillMaxWidth(1f),
                content = GhostButtonContent.ghostButtonContent,
            )
        }
    }

    @Composable
    fun ReviewTypeHeader(reviewType: BookReviewType) {
        // Both create types share one description resource and the edit type has its own; the when
        // covers every entry without an else, so a new BookReviewType will not compile until it is
        // mapped here.
        val viewPoint =
            when (reviewType) {
                BookReviewType.CREATE_ON_HALF, BookReviewType.CREATE_ON_FINISH ->
                    2131886180
                BookReviewType.EDIT_ON_FINISH -> 2131886181
            }
        Column(
            modifier =
                Modifier
                    .widthIn(
                        max = UiTokens.cardHeight,
                    ).fillMaxWidth(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            IllustrationWithText(
                imageRes = 2131165550,
                title =
                    buildStyledText(
                        stringResource(2131886182),
                        SpanStyle(
                            color = MaterialTheme.colors.primary,
                        ),
                    ),
                description =
                    AnnotatedString(
                        stringResource(viewPoint),
                    ),
            )
            spacerHeight(SpacingTokens.contentSpacing)
            // Only the two create types show the badge, e.g. CREATE_ON_HALF gets it and
            // EDIT_ON_FINISH does not.
            if (reviewType != BookReviewType.EDIT_ON_FINISH) {
                Badge(
                    label = stringResource(2131886412),
                )
            }
        }
    }
}
