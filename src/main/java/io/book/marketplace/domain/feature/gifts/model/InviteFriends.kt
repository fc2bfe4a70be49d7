/*
 * Wraps a single invited-friends count as a domain value.
 */
package io.book.marketplace.domain.feature.gifts.model

data class InviteFriends(
    val invitedCount: Int
)
