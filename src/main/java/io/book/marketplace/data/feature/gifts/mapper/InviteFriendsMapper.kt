package io.book.marketplace.data.feature.gifts.mapper

import io.book.marketplace.data.feature.gifts.model.InviteFriendsResponse
import io.book.marketplace.domain.feature.gifts.model.InviteFriends

/**
 * Маппер для [InviteFriends]
 *
 */
interface InviteFriendsMapper {

    /**
     * Маппит [InviteFriendsResponse] в [InviteFriends]
     */
    fun map(from: InviteFriendsResponse): InviteFriends
}
