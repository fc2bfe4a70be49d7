/*
 * Builds the centred empty-state screens of the marketplace UI from one Compose column layout.
 * BaseEmptyView stacks an icon slot, a title, a description whose alpha follows the content
 * colour's luminance, and an optional actions slot. EmptyViewWithPainter fills the icon slot with
 * a painter sized by isNotCompact, and the named views below supply string and drawable resources
 * and sometimes a button. EmptyView builds its own column, where each part can be left out. No
 * state is held; each view reads resources and theme values during composition.
 */
package io.book.marketplace.ui.uikit

import androidx.annotation.DrawableRes
import io.book.marketplace.ui.common.isNotCompact
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import io.book.marketplace.R

/**
 * Lays out icon, title, description and optional actions top to bottom, each centred horizontally.
 * The caller's modifier goes only to the outer Column, so any width limit or padding a caller sets
 * applies to the whole stack.
 */
@Composable
fun BaseEmptyView(
    icon: @Composable () -> Unit,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    actions: @Composable (ColumnScope.() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon()

        Text(
            title,
            Modifier.padding(top = SpacingTokens.medium),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )

        // Description alpha depends on how the content color contrasts with the theme
        CompositionLocalProvider(
            LocalContentAlpha provides LocalContentColor.current
                .let {
                    // In a light theme, a content colour with luminance 0.8 gets alpha 0.74 and
                    // one with 0.2 gets 0.60. In a dark theme the test flips, so 0.2 gives 0.74
                    // and 0.8 gives 0.60. A luminance of exactly 0.5 gets 0.60 in both themes,
                    // since neither strict comparison holds.
                    if (MaterialTheme.colors.isLight)
                        if (it.luminance() > 0.5) .74f else .60f
                    else
                        if (it.luminance() < 0.5) .74f else .60f
                },
        ) {
            Text(description, textAlign = TextAlign.Center)
        }

        // With null actions no spacer is added, so the column ends at the description. Otherwise a
        // medium spacer separates the description from the caller's content, which runs in the
        // ColumnScope.
        actions?.let { content ->
            spacerHeight(SpacingTokens.medium)
            content()
        }
    }
}

/**
 * Wraps BaseEmptyView with an icon drawn from painter: 80.dp when isNotCompact is true and 48.dp
 * otherwise. The value painterContent returns is invoked at once with () inside the icon slot.
 */
@Composable
fun EmptyViewWithPainter(
    painter: Painter,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    actions: @Composable (ColumnScope.() -> Unit)? = null,
) {
    BaseEmptyView(
        icon = {
            painterContent(
                painter = painter,
                size = if (isNotCompact) 80.dp else 48.dp,
            )()
        },
        title = title,
        description = description,
        modifier = modifier,
        actions = actions,
    )
}

/**
 * Resolves all three resource ids during composition and adds one primary button. The button
 * always carries the fixed pick_another_book label, whatever the title, and fills the column width
 * up to UiTokens.cardWidth.
 */
@Composable
fun EmptyViewWithButton(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    EmptyViewWithPainter(
        painter = painterResource(iconRes),
        title = stringResource(titleRes),
        description = stringResource(descriptionRes),
        modifier = modifier.widthIn(max = UiTokens.cardHeight),
        actions = {
            PrimaryButton(
                text = stringResource(R.string.pick_another_book),
                onClick = onClick,
                modifier = Modifier
                    .widthIn(max = UiTokens.cardWidth)
                    .fillMaxWidth(1f),
            )
        },
    )
}

/**
 * This view and InviteFriendsEmptyView pass a composable from IconComposables straight into the
 * icon slot and give no actions, so both end at the description.
 */
@Composable
fun DonationEmptyView(modifier: Modifier = Modifier) {
    BaseEmptyView(
        icon = IconComposables.leadingIconComposable,
        title = stringResource(R.string.no_membership_message),
        description = stringResource(R.string.get_membership_description),
        modifier = modifier,
    )
}

@Composable
fun InviteFriendsEmptyView(modifier: Modifier) {
    BaseEmptyView(
        icon = IconComposables.trailingIconComposable,
        title = stringResource(R.string.invite_friends),
        description = stringResource(R.string.invite_friends_desc),
        modifier = modifier,
    )
}

@Composable
fun AudioEmptyView(modifier: Modifier) {
    EmptyViewWithPainter(
        painter = painterResource(R.drawable.ic_headphones_128),
        title = stringResource(R.string.choose_the_book),
        description = stringResource(R.string.choose_book_desc),
        modifier = modifier,
    )
}

@Composable
fun EmptyViewWithRetry(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The retry button gets medium top padding on top of the medium spacer BaseEmptyView already
    // inserts, plus large side padding, instead of the width cap used in EmptyViewWithButton.
    EmptyViewWithPainter(
        painter = painterResource(R.drawable.ic_error),
        title = stringResource(R.string.oops),
        description = stringResource(R.string.unexpected_error),
        modifier = modifier,
        actions = {
            PrimaryButton(
                text = stringResource(R.string.retry),
                onClick = onRetryClick,
                modifier = Modifier.padding(
                    top = SpacingTokens.medium,
                    start = SpacingTokens.large,
                    end = SpacingTokens.large,
                ),
            )
        },
    )
}

@Composable
fun ContinueReadingEmptyView(
    onContinueReadingClick: () -> Unit,
    modifier: Modifier,
) {
    // Uses the same button layout as EmptyViewWithRetry, but under a composable icon from
    // IconComposables, so the icon size here does not follow isNotCompact.
    BaseEmptyView(
        icon = IconComposables.avatarIconComposable,
        title = stringResource(R.string.no_book_reading),
        description = stringResource(R.string.let_your_sun_of_knowledge_rise),
        modifier = modifier,
        actions = {
            PrimaryButton(
                text = stringResource(R.string.continue_reading),
                onClick = onContinueReadingClick,
                modifier = Modifier.padding(
                    top = SpacingTokens.medium,
                    start = SpacingTokens.large,
                    end = SpacingTokens.large,
                ),
            )
        },
    )
}

@Composable
fun NoDataEmptyView(modifier: Modifier) {
    EmptyViewWithPainter(
        painter = painterResource(R.drawable.ic_computer_data_128),
        title = stringResource(R.string.no_data_to_show),
        description = stringResource(R.string.no_data_to_show_description),
        modifier = modifier,
    )
}

@Composable
fun BookReportEmptyView(onButtonClick: () -> Unit, modifier: Modifier = Modifier) {
    // The actions slot holds EmptyMessageContent, which receives onButtonClick; what it draws is
    // decided there.
    EmptyViewWithPainter(
        painter = painterResource(R.drawable.ic_no_Page_found),
        title = stringResource(R.string.report_a_problem),
        description = stringResource(R.string.report_book_problem),
        modifier = modifier,
        actions = { EmptyMessageContent(onButtonClick) },
    )
}

/**
 * Empty state under the three call shapes of its callers: an image, title and button
 * ([onClick] with [buttonTextRes]), or a back action alone ([navigationAction]). A resource id of
 * 0 leaves its part out.
 */
@Composable
fun EmptyView(
    navigationAction: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    @DrawableRes imageRes: Int = 0,
    @StringRes titleRes: Int = 0,
    @StringRes buttonTextRes: Int = 0,
    modifier: Modifier = Modifier,
) {
    // Unlike BaseEmptyView there is no description. The image uses the same 80.dp/48.dp choice as
    // EmptyViewWithPainter.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (imageRes != 0) {
            painterContent(
                painter = painterResource(imageRes),
                size = if (isNotCompact) 80.dp else 48.dp,
            )()
        }
        if (titleRes != 0) {
            Text(
                stringResource(titleRes),
                Modifier.padding(top = SpacingTokens.medium),
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center,
            )
        }
        // A button needs both a callback and a non-zero label id; either one alone shows nothing.
        if (onClick != null && buttonTextRes != 0) {
            spacerHeight(SpacingTokens.medium)
            PrimaryButton(
                text = stringResource(buttonTextRes),
                onClick = onClick,
                modifier = Modifier.widthIn(max = UiTokens.cardWidth).fillMaxWidth(1f),
            )
        }
        // This button does not depend on the one above, so with all arguments set both appear,
        // each after its own medium spacer, with the back button last. With every argument at its
        // default the column is empty.
        if (navigationAction != null) {
            spacerHeight(SpacingTokens.medium)
            PrimaryButton(
                text = stringResource(R.string.reader_go_back),
                onClick = navigationAction,
                modifier = Modifier.widthIn(max = UiTokens.cardWidth).fillMaxWidth(1f),
            )
        }
    }
}
