/*
 * fetchWeeklyConfig applies this contract to its response, and fetchSubscriptionStatus reaches it
 * with a null product id.
 */
package io.book.marketplace.data.feature.replenishment.mapper

import io.book.marketplace.data.feature.replenishment.model.WeeklyCoinsConfigResponse
import io.book.marketplace.domain.feature.replenishment.model.WeeklyCoinsConfig

interface WeeklyCoinsConfigMapper {

	fun map(from: WeeklyCoinsConfigResponse): WeeklyCoinsConfig
}
