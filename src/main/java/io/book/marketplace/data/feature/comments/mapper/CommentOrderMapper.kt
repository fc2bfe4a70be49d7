package io.book.marketplace.data.feature.comments.mapper

import io.book.marketplace.domain.feature.comments.model.CommentOrder

/**
 * Exhaustive when: a new CommentOrder value won't compile without a wire string.
 */
open class CommentOrderMapper {
    fun toData(from: CommentOrder): String =
        when (from) {
            CommentOrder.HOTTEST -> "hot"
            CommentOrder.NEWEST -> "new"
        }
}
