/*
 * Carries an ad network name with its revenue and precision label.
 */
package io.book.marketplace.domain.feature.ads.model

class AdsTrackingData(
    val networkName: String,
    val revenue: Double,
    val revenuePrecision: String
)
