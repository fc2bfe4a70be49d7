/*
 * Holds a price as a decimal amount with its currency code.
 */
package io.book.marketplace.domain.feature.replenishment.model

class Price(
	val amount: Double,
	val currencyCode: String
)
