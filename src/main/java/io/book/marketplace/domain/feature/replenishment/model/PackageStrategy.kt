/*
 * Enumerates package strategies, each paired with a lowercase string identifier.
 */
package io.book.marketplace.domain.feature.replenishment.model

enum class PackageStrategy(val internalId: String) {
	STORE("store"),
	SPECIAL_OFFER("special_offer"),
	PAID_CHAPTER("paid_chapter");
}
