/*
 * Holds a chapter's Gson-parsed audio_url as content, which is null when the key is absent or null
 * in the JSON.
 */
package io.book.marketplace.data.feature.chapter.model

import com.google.gson.annotations.SerializedName

class ChapterAudioContentResponse(
    @SerializedName("audio_url")
    val content: String?,
)
