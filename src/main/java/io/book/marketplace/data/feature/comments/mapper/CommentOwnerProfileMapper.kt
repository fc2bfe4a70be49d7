package io.book.marketplace.data.feature.comments.mapper

import io.book.marketplace.data.feature.comments.model.CommentOwnerProfileResponse
import io.book.marketplace.domain.feature.comments.model.CommentOwnerProfile

/**
 * Two overloads, chosen by argument type, one for each direction.
 */
interface CommentOwnerProfileMapper {

    fun map(from: CommentOwnerProfileResponse): CommentOwnerProfile

    fun map(from: CommentOwnerProfile): CommentOwnerProfileResponse
}
