package io.book.marketplace.domain.feature.appsflyer.model

import java.util.UUID

/**
 * Deep link data from AppsFlyer.
 */
data class AppsFlyerDeepLink(
    val id: UUID,
    val deepLinkValue: String,
    val campaignId: String?,
    val mediaSource: String?,
)
