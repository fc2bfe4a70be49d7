package io.book.marketplace.data.feature.gifts.mapper

import io.book.marketplace.domain.feature.gifts.model.LevelAction

/**
 * Маппер для [LevelAction]
 *
 */
open class GiftsLevelActionMapper {

    /**
     * Маппит [String] в [LevelAction]
     */
    fun map(from: String?): LevelAction? {
        // Null or unrecognised action yields null instead of throwing; matching ignores case.
        return LevelAction.entries.find { from.equals(it.name, ignoreCase = true) }
    }
}
