/*
 * Gson model for one chapter unlock option; every field except id is a plain Int read from its
 * snake_case key, including discount, price, from_chapter and to_chapter, and none is nullable in
 * Kotlin.
 */
package io.book.marketplace.data.feature.chapter.model

import com.google.gson.annotations.SerializedName

class ChaptersUnlockOptionResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("chapters")
    val chapters: Int,
    @SerializedName("discount")
    val discount: Int,
    @SerializedName("price")
    val price: Int,
    @SerializedName("from_chapter")
    val fromChapter: Int,
    @SerializedName("to_chapter")
    val toChapter: Int,
)
