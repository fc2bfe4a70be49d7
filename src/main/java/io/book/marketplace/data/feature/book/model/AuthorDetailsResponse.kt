/*
 * Author statistics payload read by Gson only.
 */
package io.book.marketplace.data.feature.book.model

import com.google.gson.annotations.SerializedName

/**
 * Both counts are non-null Ints with no defaults, unlike the nullable fields of AuthorData.
 */
class AuthorDetailsResponse(
    @SerializedName("books_count")
    val booksCount: Int,
    @SerializedName("books_views_count")
    val booksViewsCount: Int
)
