/*
 * Book details response read by Gson only, combining the book record, its activity counts and the
 * author statistics that BookDetailsMapper needs.
 */
package io.book.marketplace.data.feature.book.model

import com.google.gson.annotations.SerializedName

class BookDetailsResponse(
    @SerializedName("book")
    val book: BookData,
    @SerializedName("book_activity")
    val bookActivity: Activity,
    @SerializedName("author_details")
    val authorDetails: AuthorDetailsResponse
) {

    /**
     * Activity block of the response holding the book's comment count as a non-null Long.
     */
    class Activity(
        @SerializedName("comments_count")
        val commentsCount: Long,
    )
}
