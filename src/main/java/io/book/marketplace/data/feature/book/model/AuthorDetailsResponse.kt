package io.book.marketplace.data.feature.book.model

import J6.c_2

/**
 * Both counts are non-null Ints with no defaults, unlike the Firestore models.
 */
class AuthorDetailsResponse(
    @c_2("books_count")
    val booksCount: Int,
    @c_2("books_views_count")
    val booksViewsCount: Int
)
