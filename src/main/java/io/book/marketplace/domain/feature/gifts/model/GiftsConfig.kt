/*
 * Bundles check-in, reading and community gift settings with a reset time, and derives one
 * attention flag from them.
 */
package io.book.marketplace.domain.feature.gifts.model

data class GiftsConfig(
    val dailyCheckinGiftConfig: DailyCheckinGiftConfig,
    val resetAt: Long,
    val dailyReadingGifts: List<DailyReadingGift>,
    val communityGifts: List<CommunityGift>
) {
    val hasCompletedGift: Boolean
        get() {

            // True when the daily bonus is available or any reading gift is COMPLETED; community
            // gifts and reading gifts that are IN_PROGRESS or RECEIVED never count.
            return when {
                dailyCheckinGiftConfig.isDailyBonusAvailable -> true

                dailyReadingGifts.any { it.state.isCompleted } -> true

                else -> false
            }
        }
}
