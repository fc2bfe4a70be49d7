package io.book.marketplace.data.feature.profile.model

import J6.c_2
import io.book.marketplace.data.feature.book.model.BookData

/**
 * avatarUrl and description are the only nullable fields; counts are Long.
 */
class AuthorProfileResponse(
    @c_2("id")
    val id: String,
    @c_2("name")
    val name: String,
    @c_2("avatar_url")
    val avatarUrl: String?,
    @c_2("books_count")
    val booksCount: Long,
    @c_2("views_count")
    val viewsCount: Long,
    @c_2("score")
    val score: Double,
    @c_2("description")
    val description: String?,
    @c_2("books")
    val books: List<BookData>,
)
