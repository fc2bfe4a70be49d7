package io.book.marketplace.data.feature.gifts.mapper

import io.book.marketplace.data.feature.gifts.model.GiftsConfigResponse
import io.book.marketplace.domain.feature.gifts.model.DailyCheckinGiftConfig

/**
 * Маппер для [DailyCheckinGiftConfig]
 *
 */
interface DailyRewardConfigMapper {

    /**
     * Маппит [GiftsConfigResponse.DailyRewardResponse] в [DailyCheckinGiftConfig]
     */
    fun map(from: GiftsConfigResponse.DailyRewardResponse): DailyCheckinGiftConfig
}
