/*
 * Declares the domain's access to the AppsFlyer SDK. It sets identifiers and the push token,
 * starts the SDK and sends events. It also exposes attribution and deep links as flows and
 * generates share and invite links.
 */
package io.book.marketplace.domain.feature.appsflyer

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.appsflyer.model.AppsFlyerConversion
import io.book.marketplace.domain.feature.appsflyer.model.AppsFlyerDeepLink
import kotlinx.coroutines.flow.Flow

interface AppsFlyerRepository {
    fun setCustomerUserId(customerUserId: UserId)
    fun setOneLinkId(oneLinkId: String)
    fun initialize()
    fun setPushToken(token: String)
    suspend fun sendEvent(userId: UserId)

    fun observeAttribution(): Flow<AppsFlyerConversion>

    fun observeDeepLinks(): Flow<AppsFlyerDeepLink>
    suspend fun generateShareBookLink(
        userId: UserId,
        title: String,
        description: String?,
        coverUrl: String,
        deepLink: String?
    ): String
    /**
     * Unlike generateShareBookLink, this may return null, and GenerateInviteFriendLinkUseCase
     * passes that null straight to its caller.
     */
    suspend fun generateInviteFriendLink(userId: UserId, param: String): String?
}
