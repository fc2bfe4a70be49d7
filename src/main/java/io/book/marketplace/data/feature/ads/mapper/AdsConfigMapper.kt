/*
 * Converts the ads config API response into the domain AdsConfig model.
 */
package io.book.marketplace.data.feature.ads.mapper

import io.book.marketplace.data.feature.ads.model.AdsConfigResponse
import io.book.marketplace.domain.feature.ads.model.AdsConfig

interface AdsConfigMapper {
    fun map(from: AdsConfigResponse): AdsConfig
}
