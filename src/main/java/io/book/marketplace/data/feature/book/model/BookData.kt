package io.book.marketplace.data.feature.book.model

import J6.c_2

import com.google.firebase.firestore.PropertyName

class BookData(
    @JvmField
    @c_2("id")
    @PropertyName("id")
    val id: String? = null,
    @JvmField
    @c_2("author")
    @PropertyName("author")
    val author: AuthorData? = null,
    @JvmField
    @c_2("title")
    @PropertyName("title")
    val title: String? = null,
    @JvmField
    @c_2("cover_url")
    @PropertyName("cover_url")
    val coverUrl: String? = null,
    @JvmField
    @c_2("description")
    @PropertyName("description")
    val description: String? = null,
    @JvmField
    @c_2("genre")
    @PropertyName("genre")
    val genre: Genre? = null,
    @JvmField
    @c_2("grade")
    @PropertyName("grade")
    val grade: Int? = null,
    @JvmField
    @c_2("score")
    @PropertyName("score")
    val score: Float? = null,
    @JvmField
    @c_2("status")
    @PropertyName("status")
    val status: String? = null,
    @JvmField
    @c_2("tags")
    @PropertyName("tags")
    val tags: List<Tag>? = null,
    @JvmField
    @c_2("attributes")
    @PropertyName("attributes")
    val attributes: List<String>? = null,
    @JvmField
    @c_2("discount")
    @PropertyName("discount")
    val discount: Discount? = null,
    @JvmField
    @c_2("views_count")
    @PropertyName("views_count")
    val viewsCount: Long? = null,
    @JvmField
    @c_2("words_count")
    @PropertyName("words_count")
    val wordsCount: Long? = null,
    @JvmField
    @c_2("chapters_count")
    @PropertyName("chapters_count")
    val chaptersCount: Long? = null,
    @JvmField
    @c_2("is_recommended")
    @PropertyName("is_recommended")
    val isRecommended: Boolean? = null,
    @JvmField
    @c_2("is_free_unlock_restricted")
    @PropertyName("is_free_unlock_restricted")
    val isFreeUnlockRestricted: Boolean? = null,
) {
    // Both fields may be null when the document lacks them.
    class Genre(
        @JvmField
        @c_2("id")
        @PropertyName("id")
        val id: String? = null,
        @JvmField
        @c_2("title")
        @PropertyName("title")
        val title: String? = null
    )

    // Fields are var, unlike Genre and Discount, so a Tag can change after it is built.
    class Tag(
        @JvmField
        @c_2("id")
        @PropertyName("id")
        var id: String? = null,
        @JvmField
        @c_2("title")
        @PropertyName("title")
        var title: String? = null
    )

    // percent and expireAt are nullable, and either one can be missing.
    class Discount(
        @JvmField
        @c_2("percent")
        @PropertyName("percent")
        val percent: Int? = null,
        @JvmField
        @c_2("expire_at")
        @PropertyName("expire_at")
        val expireAt: Long? = null,
    )
}
