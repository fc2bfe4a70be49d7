/*
 * Gson model for an author profile payload: the author's identity, counters, score, optional
 * avatar and description, and that author's books as BookData.
 */
package io.book.marketplace.data.feature.profile.model

import com.google.gson.annotations.SerializedName
import io.book.marketplace.data.feature.book.model.BookData

class AuthorProfileResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("books_count")
    val booksCount: Long,
    @SerializedName("views_count")
    val viewsCount: Long,
    @SerializedName("score")
    val score: Double,
    @SerializedName("description")
    val description: String?,
    @SerializedName("books")
    val books: List<BookData>,
)
