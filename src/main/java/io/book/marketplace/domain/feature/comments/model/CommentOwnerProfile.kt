/*
 * Describes a comment's author, adding a weekly rating position, a book-author flag and a private
 * subscription type to BaseProfileInfo.
 */
package io.book.marketplace.domain.feature.comments.model

import io.book.marketplace.domain.common.model.BaseProfileInfo
import io.book.marketplace.domain.common.model.UserId

data class CommentOwnerProfile(
    override val id: UserId,
    override val name: String,
    override val avatarUrl: String?,
    val weeklyRatingPosition: Int,
    val bookAuthor: Boolean,
    private val subscriptionType: String?
) : BaseProfileInfo {
    /**
     * Any non-null subscriptionType counts as a subscription, whatever its value.
     */
    val hasSubscription: Boolean
        get() = subscriptionType != null
}
