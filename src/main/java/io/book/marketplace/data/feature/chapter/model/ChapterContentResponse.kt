/*
 * Gson model for a chapter content payload; all three fields are raw strings that
 * ChapterContentMapper decrypts or converts to enums.
 */
package io.book.marketplace.data.feature.chapter.model

import com.google.gson.annotations.SerializedName

class ChapterContentResponse(
    @SerializedName("content")
    val content: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("review_action")
    val reviewAction: String,
)
