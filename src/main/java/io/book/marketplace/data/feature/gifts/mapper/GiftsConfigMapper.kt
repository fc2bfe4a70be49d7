/*
 * Converts a gifts config response into the domain GiftsConfig, sending the daily reward, each
 * daily reading gift and each community gift through its own injected mapper, while resetAt is
 * passed on unchanged.
 */
package io.book.marketplace.data.feature.gifts.mapper

import io.book.marketplace.data.feature.gifts.model.GiftsConfigResponse
import io.book.marketplace.domain.feature.gifts.model.GiftsConfig

/**
 * Маппер для [GiftsConfig]
 *
 */
open class GiftsConfigMapper(
    private val dailyRewardConfigMapper: DailyRewardConfigMapper,
    private val dailyReadingGiftMapper: DailyReadingGiftMapper,
    private val communityGiftMapper: CommunityGiftMapper,
) {

    /**
     * Маппит [GiftsConfigResponse] в [GiftsConfig]
     */
    fun map(configResponse: GiftsConfigResponse): GiftsConfig {
        // Both lists are mapped element by element, so their order and size carry over, and an
        // empty list gives an empty list.
        return GiftsConfig(
            dailyReadingGifts = configResponse.dailyReadingGifts.map { dailyReadingGiftMapper.map(it) },
            dailyCheckinGiftConfig = dailyRewardConfigMapper.map(configResponse.dailyReward),
            resetAt = configResponse.resetAt,
            communityGifts = configResponse.communityGifts.map { communityGiftMapper.map(it) },
        )
    }
}
