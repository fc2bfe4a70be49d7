/*
 * Renders the gifts screen from one GiftsState snapshot. A full-screen Box first picks one base
 * content (retry view, spinner or levels list), then layers each active dialog over it. Nothing is
 * remembered here. Every user reaction becomes a GiftsAction handed to onEvent, except level
 * actions, which go to onLevelAction. The list gets the caller's headerHeight and lazyListState
 * unchanged, so the scroll position lives with the caller.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import io.book.marketplace.R
import io.book.marketplace.domain.feature.gifts.model.LevelAction
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.ErrorDialog
import io.book.marketplace.ui.uikit.LoadingDialog
import io.book.marketplace.ui.uikit.SuccessDialog
import io.book.marketplace.ui.uikit.UiTokens
import app.reader.theme.SpacingTokens

/**
 * Content of the gifts screen: the levels list or its loading/error state, with the dialogs on top.
 */
@Composable
fun GiftsScreenContent(
    viewState: GiftsState,
    onEvent: (GiftsAction) -> Unit,
    headerHeight: Dp,
    onLevelAction: (LevelAction) -> Unit,
    lazyListState: LazyListState
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Branches are tested in order, so an error beats any loading mode: with isError true and
        // loadingType NON_BLOCKING, the retry view shows, not the spinner. The else branch covers
        // every other mode, including BLOCKING, so the list stays visible under the loading
        // dialog.
        when {
            viewState.isError ->
                EmptyViewWithRetry(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .widthIn(max = UiTokens.maxContentWidth)
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.emptyStateHorizontal),
                    onRetryClick = { onEvent(GiftsAction.RetryLoadContent) }
                )

            // A non-blocking load replaces the whole list with a centered spinner.
            viewState.loadingType == ExecutionMode.NON_BLOCKING ->
                CircularProgress()

            else -> {
                // Arguments are positional, so their order must follow GiftsLazyColumn's parameter
                // list. Padding comes before widthIn here, so the side padding sits outside the
                // width cap, whereas the retry view above applies it inside the cap.
                GiftsLazyColumn(
                    headerHeight,
                    viewState,
                    onLevelAction,
                    onEvent,
                    lazyListState,
                    Modifier
                        .padding(horizontal = SpacingTokens.screenHorizontal)
                        .widthIn(max = UiTokens.maxContentWidth)
                        .fillMaxWidth()
                )
            }
        }
        // The overlays below are separate ifs rather than a when, so several can show at once. Box
        // draws later children above earlier ones, which puts the error dialog on top of all the
        // others.
        if (viewState.loadingType == ExecutionMode.BLOCKING) {
            LoadingDialog()
        }
        if (viewState.showDailyRewardDialog != null) {
            // The last daily reward gets a subscribe prompt. Its action sends OpenBuySubscription
            // and then OnSubscriptionsClick, in that order, while dismissing sends
            // DismissDailyRewardDialog. In both branches the image depends only on
            // hasSubscription.
            if(viewState.showDailyRewardDialog.isLast) {
                SuccessDialog(
                    onDismissRequest = { onEvent(GiftsAction.DismissDailyRewardDialog) },
                    onAction = {
                        onEvent(GiftsAction.OpenBuySubscription)
                        onEvent(GiftsAction.OnSubscriptionsClick)
                    },
                    image = if (viewState.hasSubscription) {
                        R.drawable.gift_refill_goods_btn
                    } else {
                        R.drawable.gift_warning
                    },
                    text = stringResource(R.string.streak_benefit_or_subscribe_text),
                    title = stringResource(R.string.congratulations_title),
                    actionText = stringResource(R.string.dialog_great_btn),
                    cancelText = stringResource(R.string.dialog_action_close),
                    gift = viewState.showDailyRewardDialog.reward
                )
            } else {
                // For any other daily reward, both the action and the dismiss request send
                // DismissDailyRewardDialog, so either button only asks to close it.
                SuccessDialog(
                    onDismissRequest = { onEvent(GiftsAction.DismissDailyRewardDialog) },
                    onAction = { onEvent(GiftsAction.DismissDailyRewardDialog) },
                    image = if (viewState.hasSubscription) {
                        R.drawable.gift_refill_goods_btn
                    } else {
                        R.drawable.gift_take_apart_btn
                    },
                    text = stringResource(R.string.have_fun_gift_use_it_wisely_text),
                    title = stringResource(R.string.congratulations_title),
                    actionText = stringResource(R.string.dialog_great_btn),
                    cancelText = stringResource(R.string.close),
                    gift = viewState.showDailyRewardDialog.reward
                )
            }
        }

        // Both dismissing and confirming send ShareGifts, so closing this dialog also requests
        // sharing. The non-null state value itself is passed as the gift.
        if (viewState.showCommunityBonusDialog != null) {
            SuccessDialog(
                onDismissRequest = { onEvent(GiftsAction.ShareGifts) },
                onAction = { onEvent(GiftsAction.ShareGifts) },
                image = R.drawable.gift_take_apart_btn,
                text = stringResource(R.string.community_bonus_success_description),
                title = stringResource(R.string.community_bonus_success_title),
                actionText = stringResource(R.string.invite),
                cancelText = stringResource(R.string.close),
                gift = viewState.showCommunityBonusDialog
            )
        }
        // Unlike the other dialogs, the image and the title come from the reward data rather than
        // from app resources.
        if (viewState.showGiftLevelRewardDialog != null) {
            SuccessDialog(
                onDismissRequest = { onEvent(GiftsAction.DismissGiftLevelRewardDialog) },
                onAction = { onEvent(GiftsAction.DismissGiftLevelRewardDialog) },
                image = viewState.showGiftLevelRewardDialog.imageUrl,
                text = stringResource(R.string.congratulations_won_gift_user_book),
                title = viewState.showGiftLevelRewardDialog.title,
                actionText = stringResource(R.string.collect),
                cancelText = stringResource(R.string.gift_level_reward_dialog_cancel),
                gift = viewState.showGiftLevelRewardDialog.reward
            )
        }
        // The ad prompt shows adDelayTimer as its progress value.
        if (viewState.showAdsDialog != null) {
            ClaimRewardSection(
                state = viewState.showAdsDialog,
                progress = viewState.adDelayTimer,
                onWatchAd = { onEvent(GiftsAction.AdsRewarded) },
                onClose = { onEvent(GiftsAction.DismissAdsDialog) }
            )
        }
        if (viewState.showErrorDialog) {
            ErrorDialog(
                onDismiss = { onEvent(GiftsAction.DismissErrorDialog) }
            )
        }
    }

}
