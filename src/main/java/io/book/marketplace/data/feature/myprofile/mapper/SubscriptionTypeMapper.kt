/*
 * Maps a nullable subscription string to a ProfileInfo.SubscriptionType.
 */
package io.book.marketplace.data.feature.myprofile.mapper

import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo

open class SubscriptionTypeMapper {

    fun map(from: String?): ProfileInfo.SubscriptionType {
        return when {
            from == "plus" -> ProfileInfo.SubscriptionType.PLUS
            from == "plus_1500_coins" -> ProfileInfo.SubscriptionType.PLUS_1500_COINS
            else -> ProfileInfo.SubscriptionType.NONE
        }
    }
}
