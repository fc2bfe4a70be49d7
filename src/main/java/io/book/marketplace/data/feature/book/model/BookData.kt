/*
 * Full book record shared by JSON parsing through Gson and Firestore document mapping, holding
 * author, genre, tags, discount, counters and flags. BookExtendedMapper turns it into the domain
 * model, and attribute strings and the status string go through AttributesMapper and
 * BookStatusMapper. The nested Genre, Tag and Discount follow the same pattern: every field is
 * nullable, defaults to null and carries matching snake_case keys for both libraries.
 */
package io.book.marketplace.data.feature.book.model

import com.google.gson.annotations.SerializedName

import com.google.firebase.firestore.PropertyName

/**
 * Because every field may be absent, a document missing any key still deserializes, and consumers
 * must handle null for each value, including the counts and boolean flags.
 */
class BookData(
    @JvmField
    @SerializedName("id")
    @PropertyName("id")
    val id: String? = null,
    @JvmField
    @SerializedName("author")
    @PropertyName("author")
    val author: AuthorData? = null,
    @JvmField
    @SerializedName("title")
    @PropertyName("title")
    val title: String? = null,
    @JvmField
    @SerializedName("cover_url")
    @PropertyName("cover_url")
    val coverUrl: String? = null,
    @JvmField
    @SerializedName("description")
    @PropertyName("description")
    val description: String? = null,
    @JvmField
    @SerializedName("genre")
    @PropertyName("genre")
    val genre: Genre? = null,
    @JvmField
    @SerializedName("grade")
    @PropertyName("grade")
    val grade: Int? = null,
    @JvmField
    @SerializedName("score")
    @PropertyName("score")
    val score: Float? = null,
    @JvmField
    @SerializedName("status")
    @PropertyName("status")
    val status: String? = null,
    @JvmField
    @SerializedName("tags")
    @PropertyName("tags")
    val tags: List<Tag>? = null,
    @JvmField
    @SerializedName("attributes")
    @PropertyName("attributes")
    val attributes: List<String>? = null,
    @JvmField
    @SerializedName("discount")
    @PropertyName("discount")
    val discount: Discount? = null,
    @JvmField
    @SerializedName("views_count")
    @PropertyName("views_count")
    val viewsCount: Long? = null,
    @JvmField
    @SerializedName("words_count")
    @PropertyName("words_count")
    val wordsCount: Long? = null,
    @JvmField
    @SerializedName("chapters_count")
    @PropertyName("chapters_count")
    val chaptersCount: Long? = null,
    @JvmField
    @SerializedName("is_recommended")
    @PropertyName("is_recommended")
    val isRecommended: Boolean? = null,
    @JvmField
    @SerializedName("is_free_unlock_restricted")
    @PropertyName("is_free_unlock_restricted")
    val isFreeUnlockRestricted: Boolean? = null,
) {
    // Genre reference with read-only id and title, later mapped through GenreMapper.
    class Genre(
        @JvmField
        @SerializedName("id")
        @PropertyName("id")
        val id: String? = null,
        @JvmField
        @SerializedName("title")
        @PropertyName("title")
        val title: String? = null
    )

    // Unlike Genre, id and title are var, so a Tag can be changed after construction; TagMapper
    // also builds these from domain BookTag values.
    class Tag(
        @JvmField
        @SerializedName("id")
        @PropertyName("id")
        var id: String? = null,
        @JvmField
        @SerializedName("title")
        @PropertyName("title")
        var title: String? = null
    )

    // Discount attached to a book, holding a percent and an expiry value as a Long; either may be
    // null on its own.
    class Discount(
        @JvmField
        @SerializedName("percent")
        @PropertyName("percent")
        val percent: Int? = null,
        @JvmField
        @SerializedName("expire_at")
        @PropertyName("expire_at")
        val expireAt: Long? = null,
    )
}
