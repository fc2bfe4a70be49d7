/*
 * Ad counters: ads stay available while the shown count is below the limit, so 2 of 3 allows one
 * more ad.
 */
package io.book.marketplace.domain.feature.ads.model

data class AdsConfig(
    val adShownCounter: Int,
    val adShowLimit: Int,
    val resetAt: Int
) {
    fun isAdAvailable(): Boolean = adShownCounter < adShowLimit
}
