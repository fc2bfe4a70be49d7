package io.book.marketplace.data.feature.chapter.model

import com.google.gson.annotations.SerializedName

/**
 * A chapter as other answers name it: only its id and title.
 */
class ChapterSimpleData(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
)
