package io.book.marketplace.data.feature.gifts.mapper

import io.book.marketplace.domain.feature.gifts.model.GiftStatus

/**
 * Маппер для [GiftStatus]
 *
 */
open class GiftStatusMapper {

    /**
     * Маппит [String] в [GiftStatus]
     */
    fun map(from: String): GiftStatus = GiftStatus.entries.first { from.equals(other = it.name, ignoreCase = true) }
}
