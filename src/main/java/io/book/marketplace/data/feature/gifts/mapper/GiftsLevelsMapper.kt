package io.book.marketplace.data.feature.gifts.mapper

import io.book.marketplace.data.feature.gifts.model.GiftsLevelsResponse
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig

/**
 * Маппер для [GiftsLevelsConfig]
 *
 */
interface GiftsLevelsMapper {

    /**
     * Маппит [GiftsLevelsResponse] в [GiftsLevelsConfig]
     */
    fun map(from: GiftsLevelsResponse): GiftsLevelsConfig
}
