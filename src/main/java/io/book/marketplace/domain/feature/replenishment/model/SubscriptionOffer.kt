/*
 * Splits an offer SKU into its product, its base plan and an optional offer id.
 */
package io.book.marketplace.domain.feature.replenishment.model

data class SubscriptionOffer(val sku: String) {

	// SKU format: productId.basePlan[.offerId]
	private val splittedList = sku.split(".")

	val productId = splittedList[0]

	/**
	 * Construction throws when the SKU has no dot.
	 */
	val basePlan = splittedList[1]

	val offerId = if (splittedList.size > 2) splittedList[2] else null

}
