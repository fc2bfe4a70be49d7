package io.book.marketplace.domain.feature.appsflyer

import io.book.marketplace.domain.common.model.UserId
import kotlinx.coroutines.flow.Flow

interface AppsFlyerRepository {
    fun setCustomerUserId(userId: UserId)
    fun setOneLinkId(oneLinkId: String)
    fun init()
    suspend fun sendEvent(userId: UserId)

    /**
     * The element type is left open, so collectors must cast what they receive.
     */
    fun observeAttribution(): Flow<*>

    fun observeDeepLinks(): Flow<*>
    suspend fun generateShareBookLink(
        userId: UserId,
        title: String,
        description: String?,
        coverUrl: String,
        deepLink: String?
    ): String
    /**
     * Unlike the share link, this may return null when no link is produced.
     */
    suspend fun generateInviteFriendLink(userId: UserId, param: String): String?
}
