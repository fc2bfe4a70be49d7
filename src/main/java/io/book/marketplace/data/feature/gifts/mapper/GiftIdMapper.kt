/*
 * Resolves a string to the Gift.Id with a matching internalId, or null if none matches.
 */
package io.book.marketplace.data.feature.gifts.mapper

import io.book.marketplace.domain.feature.gifts.model.Gift

open class GiftIdMapper {

    fun map(from: String): Gift.Id? {
        return Gift.Id.entries.firstOrNull { it.internalId == from }
    }
}
