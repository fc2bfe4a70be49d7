package io.book.marketplace.data.feature.book.model

import J6.c_2

/**
 * The book, activity and author parts are all non-null with no defaults.
 */
class BookDetailsResponse(
    @c_2("book")
    val book: BookData,
    @c_2("book_activity")
    val bookActivity: Activity,
    @c_2("author_details")
    val authorDetails: AuthorDetailsResponse
) {

    class Activity(
        @c_2("comments_count")
        val commentsCount: Long,
    )
}
