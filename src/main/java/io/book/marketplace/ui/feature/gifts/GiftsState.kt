/*
 * Holds the whole gifts screen state as one immutable value, which callers replace through copy
 * inside reduceState. The show fields carry the dialog's content rather than a Boolean. For
 * example, showCommunityBonusDialog receives the claimed gift's bonus.
 */
package io.book.marketplace.ui.feature.gifts

import ads.AdsDialogState
import io.book.marketplace.domain.feature.ads.model.AdsConfig
import io.book.marketplace.domain.feature.gifts.model.CommunityGift
import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.feature.gifts.model.DailyCheckinGiftUiModel
import io.book.marketplace.ui.feature.gifts.model.DailyReadingGiftUiModel
import io.book.marketplace.ui.uikit.TimerConfig

/**
 * openWeeklyRating uses Unit?, so whether it is non-null is the only information it holds.
 * adDelayTimer is set back to null by LaunchDelayTimerCoroutine once the ad delay passes.
 */
data class GiftsState(
    val loadingType: ExecutionMode?,
    val isError: Boolean,
    val showErrorDialog: Boolean,
    val dailyRewardsResetAt: Long?,
    val showDailyRewardDialog: DailyCheckinGiftUiModel?,
    val showGiftLevelRewardDialog: CurrentLevel?,
    val dailyCheckinGifts: List<DailyCheckinGiftUiModel>?,
    val dailyReadingGifts: List<DailyReadingGiftUiModel>?,
    val currentLevel: CurrentLevel?,
    val adsConfig: AdsConfig?,
    val showAdsDialog: AdsDialogState?,
    val adDelayTimer: TimerConfig?,
    val openWeeklyRating: Unit?,
    val hasSubscription: Boolean,
    val isAnonymousUser: Boolean,
    val coinsBalance: Int?,
    val communityGifts: List<CommunityGift>?,
    val showCommunityBonusDialog: Int?,
) {
    companion object {
        /**
         * Every nullable field starts null and every flag false, so a null list or balance can be
         * told apart from a loaded empty one.
         */
        val INITIAL = GiftsState(
            loadingType = null,
            isError = false,
            showErrorDialog = false,
            dailyRewardsResetAt = null,
            showDailyRewardDialog = null,
            showGiftLevelRewardDialog = null,
            dailyCheckinGifts = null,
            dailyReadingGifts = null,
            currentLevel = null,
            adsConfig = null,
            showAdsDialog = null,
            adDelayTimer = null,
            openWeeklyRating = null,
            hasSubscription = false,
            isAnonymousUser = false,
            coinsBalance = null,
            communityGifts = null,
            showCommunityBonusDialog = null,
        )
    }
}
