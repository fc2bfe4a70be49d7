/*
 * Maps the backend's status string to a SubscriptionStatus using exact, case-sensitive matching.
 */
package io.book.marketplace.data.feature.replenishment.mapper

import io.book.marketplace.data.feature.replenishment.model.SubscriptionStatusResponse
import io.book.marketplace.domain.feature.replenishment.model.SubscriptionStatus

open class SubscriptionStatusMapper {
	fun map(from: SubscriptionStatusResponse): SubscriptionStatus {
		// Any other value, such as "Purchased", throws IllegalStateException, which
		// getSubscriptionStatus returns as a failure.
		return when (from.status) {
			"purchased" -> SubscriptionStatus.PURCHASED
			"on_hold" -> SubscriptionStatus.ON_HOLD
			"available" -> SubscriptionStatus.AVAILABLE
			else -> error("Unknown subscription status.")
		}
	}
}
