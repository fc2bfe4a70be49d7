package io.book.marketplace.data.feature.gifts.mapper

import io.book.marketplace.data.feature.gifts.model.CommunityGiftResponse
import io.book.marketplace.domain.feature.gifts.model.CommunityGift

/**
 * Маппер для [CommunityGift]
 *
 */
interface CommunityGiftMapper {

    /**
     * Маппит [CommunityGiftResponse] в [CommunityGift]
     */
    fun map(from: CommunityGiftResponse): CommunityGift
}
