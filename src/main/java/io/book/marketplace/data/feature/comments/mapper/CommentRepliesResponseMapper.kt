package io.book.marketplace.data.feature.comments.mapper

import io.book.marketplace.data.feature.comments.model.CommentRepliesResponseModel
import io.book.marketplace.domain.feature.comments.model.CommentRepliesResponse

/**
 * Turns the replies model from the network call into the domain type.
 */
interface CommentRepliesResponseMapper {

    fun map(from: CommentRepliesResponseModel): CommentRepliesResponse
}
