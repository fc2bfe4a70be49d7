package ads

import io.book.marketplace.domain.feature.ads.model.AdsConfig

/**
 * The rewarded-ad dialog of the gifts screen: the ads config it was opened with, and whether the
 * daily limit is reached (then it counts down to the reset instead of offering another ad).
 */
data class AdsDialogState(
    val adsConfig: AdsConfig,
    val isLimitReached: Boolean,
)
