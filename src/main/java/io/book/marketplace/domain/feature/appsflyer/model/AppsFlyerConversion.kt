package io.book.marketplace.domain.feature.appsflyer.model

/**
 * Conversion data from AppsFlyer.
 */
data class AppsFlyerConversion(
    val data: Map<String, Any?>,
)
