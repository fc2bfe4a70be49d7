/*
 * Pairs a discount percentage with an expiry value, and neither field is checked here.
 */
package io.book.marketplace.domain.feature.book.model

data class Discount(
    val percent: Int,
    val expireAt: Long
)
