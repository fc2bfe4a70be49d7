/*
 * Builds the book-review prompt: BookReviewScreen lays out a scrollable, centered column holding
 * an empty spacer, the BookReviewInfo illustration block and BookReviewActionButtons, pushed apart
 * by SpaceBetween. Each piece picks its drawable and string resources from the same BookReviewType
 * through exhaustive when expressions, so adding an enum value makes every mapping fail to compile
 * until it is handled. The caller's closeScreen and openReview lambdas pass unchanged through to
 * the two buttons.
 */
package app.bookreview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.res.stringResource
import app.reader.theme.NavigationBarInsets
import io.book.marketplace.R
import io.book.marketplace.domain.feature.bookreview.model.BookReviewType
import io.book.marketplace.ui.common.ScreenSizeLocals
import io.book.marketplace.ui.uikit.Badge
import io.book.marketplace.ui.uikit.ButtonKit.GhostButton
import io.book.marketplace.ui.uikit.IllustrationWithText
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText
import app.reader.theme.SpacingTokens

@Composable
public fun BookReviewActionButtons(
    type: BookReviewType,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both CREATE types label the main button with add_review, while EDIT_ON_FINISH uses
    // write_now.
    val mainTextMessage = when (type) {
        BookReviewType.CREATE_ON_FINISH, BookReviewType.CREATE_ON_HALF -> R.string.add_review
        BookReviewType.EDIT_ON_FINISH -> R.string.write_now
    }
    // Only CREATE_ON_HALF offers the remind-later label; the two finish types show a plain cancel.
    val buttonMessage = when (type) {
        BookReviewType.CREATE_ON_FINISH, BookReviewType.EDIT_ON_FINISH -> R.string.action_cancel
        BookReviewType.CREATE_ON_HALF -> R.string.remaind_later
    }
    Column(
        modifier = modifier,
    ) {
        // This primary button fires onCancel, and BookReviewScreen fills that slot with
        // openReview, so tapping it opens the review. widthIn comes before fillMaxWidth, so the
        // button fills the column but stops at UiTokens.cardWidth.
        PrimaryButton(
            text = stringResource(mainTextMessage),
            onClick = onCancel,
            modifier = Modifier
                .widthIn(max = UiTokens.cardWidth)
                .fillMaxWidth(1.0f),
        )
        // The ghost button fires onConfirm, which BookReviewScreen fills with closeScreen.
        GhostButton(
            modifier = Modifier
                .widthIn(max = UiTokens.cardWidth)
                .fillMaxWidth(1.0f),
            onClick = onConfirm,
        ) { Text(text = stringResource(buttonMessage)) }
    }
}

@Composable
public fun BookReviewInfo(type: BookReviewType) {

    // The two finish types share one illustration and title; only the half-way prompt differs.
    val iconRes = when (type) {
        BookReviewType.CREATE_ON_FINISH, BookReviewType.EDIT_ON_FINISH -> R.drawable.illu_review_create_finish
        BookReviewType.CREATE_ON_HALF -> R.drawable.illust_create_review
    }
    val iconTextRes = when (type) {
        BookReviewType.CREATE_ON_FINISH, BookReviewType.EDIT_ON_FINISH -> R.string.title_review_create_finish
        BookReviewType.CREATE_ON_HALF -> R.string.title_review_create_half
    }
    // The description is the only text with three distinct strings, one per type.
    val iconSecondTextRes = when (type) {
        BookReviewType.CREATE_ON_FINISH -> R.string.text_review_create_finish
        BookReviewType.EDIT_ON_FINISH -> R.string.text_review_edit_finish
        BookReviewType.CREATE_ON_HALF -> R.string.text_review_create_half
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .widthIn(max = UiTokens.cardHeight)
            .fillMaxWidth(1.0f)
    ) {
        // The title is coloured with the theme's primary colour through buildStyledText, while the
        // description stays an unstyled AnnotatedString.
        IllustrationWithText(
            imageRes = iconRes,
            title = buildStyledText(stringResource(iconTextRes), SpanStyle(color = MaterialTheme.colors.primary)),
            description = AnnotatedString(stringResource(iconSecondTextRes)),
        )
        spacerHeight(SpacingTokens.defaultSpacing)
        // The rating badge appears for both CREATE types and is hidden when editing.
        if (type != BookReviewType.EDIT_ON_FINISH) Badge(label = stringResource(R.string.check_rating_to_help_another_read))
    }
}

@Composable
public fun BookReviewScreen(
    type: BookReviewType,
    closeScreen: () -> Unit,
    openReview: () -> Unit
) {
    Scaffold(
        backgroundColor = MaterialTheme.colors.background
    ) { paddingValues ->
        val deviceBarPadding = NavigationBarInsets.bottomPadding()
        // Non-compact screens get twice the default side spacing. For example, a defaultSpacing of
        // 16 gives 32 on each side.
        val horizontalPadding =
            if (ScreenSizeLocals.isNotCompact()) SpacingTokens.defaultSpacing * 2 else SpacingTokens.defaultSpacing
        // The Scaffold padding is applied before verticalScroll, so those insets stay outside the
        // scrolling area. The inner padding uses the navigation-bar inset on both top and bottom.
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(1.0f)
                .verticalScroll(rememberScrollState())
                .widthIn(max = UiTokens.cardHeight)
                .padding(horizontal = horizontalPadding, vertical = deviceBarPadding)
        ) {
            // Empty leading item for the SpaceBetween arrangement
            Spacer(Modifier)
            BookReviewInfo(type)
            // Arguments are positional: closeScreen becomes onConfirm and openReview becomes
            // onCancel.
            BookReviewActionButtons(type, closeScreen, openReview)
        }
    }
}
