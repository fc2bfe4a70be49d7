/*
 * Lists subscription states: available, purchased or on hold.
 */
package io.book.marketplace.domain.feature.replenishment.model

enum class SubscriptionStatus {
	AVAILABLE,
	PURCHASED,
	ON_HOLD,
}
