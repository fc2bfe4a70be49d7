/*
 * Fields shared by every gift response; sealed, so implementers must share this package and
 * module.
 */
package io.book.marketplace.data.feature.gifts.model

sealed interface GiftResponse {
    val id: String
    val rewardCount: Int
    val status: String
}
