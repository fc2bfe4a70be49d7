package io.book.marketplace.data.feature.comments.mapper

import io.book.marketplace.data.feature.comments.model.CommentReplyResponseModel
import io.book.marketplace.domain.feature.comments.model.CommentReplyResponse

/**
 * SendReplyLambda uses this to turn the send result into the domain type.
 */
interface CommentReplyResponseMapper {

    fun map(from: CommentReplyResponseModel): CommentReplyResponse
}
