/*
 * Holds one comment's payload, supplying TextMessage's members plus a reply count and an optional
 * icon URL.
 */
package io.book.marketplace.domain.feature.comments.model

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

data class CommentContent(
    override val id: String,
    override val bookId: BookId,
    override val chapterId: ChapterId,
    override val timestamp: Long,
    override val text: String?,
    override val likesCount: Int,
    override val liked: Boolean,
    val repliesCount: Int,
    val iconUrl: String?
) : TextMessage
