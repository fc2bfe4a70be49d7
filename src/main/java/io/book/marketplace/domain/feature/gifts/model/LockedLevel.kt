/*
 * Pairs a title with an integer reward for one locked level.
 */
package io.book.marketplace.domain.feature.gifts.model

data class LockedLevel(
    val title: String,
    val reward: Int,
)
