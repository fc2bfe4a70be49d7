/*
 * Describes one community gift. Its id is the value that claimGift takes.
 */
package io.book.marketplace.domain.feature.gifts.model

public data class CommunityGift(
    val bonus: Int,
    val title: String,
    val id: String,
    val url: String,
)
