/*
 * Holds the subscription's pricing phases and its weekly coins settings, which supply the
 * subscription offer.
 */
package io.book.marketplace.domain.feature.replenishment.model

data class Subscription(
	val pricingPhases: List<PricingPhase>,
	val weeklyCoinsConfig: WeeklyCoinsConfig
) {

	data class PricingPhase(
		val formattedPrice: String,
		val priceAmountMicros: Long,
		val priceCurrencyCode: String
	)

	/**
	 * The first phase is treated as the main one, and this throws if the list is empty.
	 */
	fun getMainPhase() = pricingPhases.first()

	fun getSubscriptionOffer() = weeklyCoinsConfig.subscriptionOffer

}
