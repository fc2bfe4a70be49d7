package app.review.ui

import androidx.compose.foundation.a
import androidx.compose.foundation.b
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.M0_2
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.padding
import androidx.compose.material.C_2
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.B_2
import androidx.compose.ui.text.b_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import app.ui.insets.NavigationBarInsets
import io.book.marketplace.domain.feature.bookreview.model.BookReviewType
import io.book.marketplace.ui.common.ScreenSizeLocals
import io.book.marketplace.ui.uikit.AppBar
import io.book.marketplace.ui.uikit.Badge
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.IllustrationBlocks
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.utils.ui.buildStyledText

object BookReviewContent {
    @Composable
    fun BookReviewScreen(
        reviewType: BookReviewType,
        closeScreen: () -> Unit,
        shareReview: () -> Unit,
        viewOnWeb: () -> Unit,
    ) {
        // The scaffold and app bar share one background colour, and the empty title leaves only
        // the close action in the bar.
        Scaffold(
            backgroundColor = C_2.a_6.current.b(),
            topBar = {
                AppBar(
                    title = "",
                    color = C_2.a_6.current.b(),
                    0.dp,
                    actions = ActionButtonContent(closeScreen),
                )
            },
        ) { paddings ->
            val topPadding: Dp = SpacingTokens.contentSpacing
            // Non-compact screens get twice the side padding
            val contentPadding =
                if (ScreenSizeLocals.isNotCompact()) {
                    topPadding * 2
                } else {
                    topPadding
                }
            // Scaffold paddings apply first, then the side padding, with the navigation bar height
            // used as the vertical padding.
            Column(
                modifier =
                    Modifier
                        .padding(paddings)
                        .b(1f)
                        .b(
                            a(),
                            true,
                        ).p(
                            vertical = UiTokens.cardHeight,
                        ).padding(contentPadding, NavigationBarInsets.height()),
                verticalArrangement = e_2.g,
                horizontalAlignment = c_2.a_2.n,
            ) {
                M0_2.a(currentComposer, Modifier)
                // The header sits above the footer; the column's vertical arrangement spaces the
                // two.
                ReviewTypeHeader(reviewType)
                BookReviewFooter(shareReview, viewOnWeb)
            }
        }
    }

    @Composable
    fun BookReviewFooter(
        shareReview: () -> Unit,
        viewOnWeb: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = e_2.c,
            horizontalAlignment = c_2.a_2.m,
        ) {
            // Both footer buttons use the same height token and full width, so they line up as one
            // stack.
            ButtonKit.AccentButton(
                stringResource(2131886833),
                shareReview,
                Modifier.p(vertical = UiTokens.buttonHeight).c(1f),
            )
            ButtonKit.GhostButton(
                viewOnWeb,
                Modifier.p(vertical = UiTokens.buttonHeight).c(1f),
                content = GhostButtonContent.ghostButtonContent,
            )
        }
    }

    @Composable
    fun ReviewTypeHeader(reviewType: BookReviewType) {
        // Both create flows share one subtitle string; only editing after finishing gets its own.
        // A new enum value would have to be added here for the when to compile.
        val viewPoint =
            when (reviewType) {
                BookReviewType.CREATE_ON_HALF, BookReviewType.CREATE_ON_FINISH ->
                    2131886180
                BookReviewType.EDIT_ON_FINISH -> 2131886181
            }
        Column(
            modifier =
                Modifier
                    .p(
                        vertical = UiTokens.cardHeight,
                    ).c(1f),
            verticalArrangement = e_2.c,
            horizontalAlignment = c_2.a_2.n,
        ) {
            // The title is rendered through buildStyledText using the theme colour, while the body
            // text is plain.
            IllustrationBlocks.IllustrationWithText(
                image = 2131165550,
                title =
                    stringResource(2131886182)
                        .buildStyledText(
                            B_2(
                                C_2.a_6.current.h(),
                            ),
                        ),
                text =
                    b_2(
                        stringResource(viewPoint),
                    ),
            )
            // Uses the same spacing token as the screen's top padding.
            spacerWidth(SpacingTokens.contentSpacing)
            // The badge appears only while creating a review and is hidden when editing a finished
            // one.
            if (reviewType != BookReviewType.EDIT_ON_FINISH) {
                Badge(
                    text = stringResource(2131886412),
                    null,
                )
            }
        }
    }
}
