/*
 * Pairs a coin package with its price in micros.
 */
package io.book.marketplace.domain.feature.replenishment.model

data class PurchasePackage(
	val info: CoinsPackage,
	val priceAmountMicros: Long,
	val priceCurrencyCode: String,
	val formattedPrice: String
) {

	/**
	 * For example, 1_990_000 micros gives 1.99.
	 */
	fun getPriceAmount() = (priceAmountMicros.toDouble() / 1_000_000)

}
