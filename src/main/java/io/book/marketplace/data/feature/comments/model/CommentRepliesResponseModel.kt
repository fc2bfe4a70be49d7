/*
 * Pairs one parent comment with the list of replies to it, as a single JSON response.
 */
package io.book.marketplace.data.feature.comments.model

import com.google.gson.annotations.SerializedName

class CommentRepliesResponseModel(
    @SerializedName("comment") val comment: CommentResponseModel,
    @SerializedName("replies") val replies: List<CommentReplyResponseModel>,
)
