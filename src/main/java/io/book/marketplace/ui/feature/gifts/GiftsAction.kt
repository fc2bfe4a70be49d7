/*
 * Defines the closed set of events the gifts screen can raise. The data objects carry no payload,
 * while the data classes carry the chosen daily reading gift or the community gift being acted on.
 */
package io.book.marketplace.ui.feature.gifts

import io.book.marketplace.domain.feature.gifts.model.CommunityGift
import io.book.marketplace.ui.feature.gifts.model.DailyReadingGiftUiModel

/**
 * Every user event on the gifts screen. Scrolling, subscriptions and urls go to the screen's
 * callbacks (GiftsActionHandler). All others go to GiftsViewModel.onAction.
 */
sealed interface GiftsAction {
    data object OnScreenShown : GiftsAction

    data object RetryLoadContent : GiftsAction

    data object OnCheckinClick : GiftsAction

    data object OnCheckinTimerFinished : GiftsAction

    data object DismissDailyRewardDialog : GiftsAction

    data object OpenBuySubscription : GiftsAction

    data class OnGiftSelected(
        val gift: DailyReadingGiftUiModel,
    ) : GiftsAction

    /**
     * Unlike OnUrlClick, which carries the same CommunityGift type, this event goes to
     * GiftsViewModel.onAction.
     */
    data class OnCommunityGiftClick(
        val communityGift: CommunityGift,
    ) : GiftsAction

    data object ShareGifts : GiftsAction

    data object OnAllLevelsClick : GiftsAction

    data object OnLevelClick : GiftsAction

    data object DismissGiftLevelRewardDialog : GiftsAction

    data object OnWatchAdClick : GiftsAction

    data object AdsRewarded : GiftsAction

    data object DismissAdsDialog : GiftsAction

    data object DismissErrorDialog : GiftsAction

    data object OnLoginClick : GiftsAction

    data object OnWeeklyRatingOpened : GiftsAction

    data object OnScrolledUp : GiftsAction

    data object OnScrolledDown : GiftsAction

    data object OnSubscriptionsClick : GiftsAction

    /**
     * Once GiftsActionHandler routes this event to the screen's url callback, only the gift's url
     * is used.
     */
    data class OnUrlClick(
        val communityGift: CommunityGift,
    ) : GiftsAction
}
