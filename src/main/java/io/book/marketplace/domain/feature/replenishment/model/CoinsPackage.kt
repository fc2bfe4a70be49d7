/*
 * Models a coin package with a bonus and an optional attribute.
 */
package io.book.marketplace.domain.feature.replenishment.model

data class CoinsPackage(
	val productId: String,
	val amount: Int,
	val bonus: Bonus,
	val attribute: Attribute?
) {

	/**
	 * Total coins: a base of 100 plus a bonus of 20 gives 120.
	 */
	fun getCoinsWithBonus() = bonus.amount + amount

	enum class Attribute {
		POPULAR,
		RECOMMENDED,
		PREMIUM
	}

	data class Bonus(
		val amount: Int,
		val percent: Int
	)

}
