package io.book.marketplace.data.feature.gifts.mapper

import io.book.marketplace.data.feature.gifts.model.GiftsConfigResponse
import io.book.marketplace.domain.feature.gifts.model.DailyReadingGift

/**
 * Маппер для [DailyReadingGift]
 *
 */
interface DailyReadingGiftMapper {

    /**
     * Маппит [GiftsConfigResponse.DailyReadingGiftResponse] в [DailyReadingGift]
     */
    fun map(from: GiftsConfigResponse.DailyReadingGiftResponse): DailyReadingGift
}
