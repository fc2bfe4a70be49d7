package io.book.marketplace.data.feature.comments.mapper

import io.book.marketplace.data.feature.comments.model.CommentResponseModel
import io.book.marketplace.domain.feature.comments.model.CommentResponse

/**
 * Overloads resolve by argument type: domain to data model, and back.
 */
interface CommentResponseMapper {

    fun map(from: CommentResponse): CommentResponseModel

    fun map(from: CommentResponseModel): CommentResponse
}
