/*
 * Holds a weekly author entry as Gson reads it from JSON: one book, author details and a text
 * description, all typed non-null.
 */
package io.book.marketplace.data.feature.discover.model

import io.book.marketplace.data.feature.book.model.AuthorDetailsResponse
import io.book.marketplace.data.feature.book.model.BookData
import com.google.gson.annotations.SerializedName

class WeeklyAuthorResponse(
    @SerializedName("book")
    val book: BookData,
    @SerializedName("author_details")
    val authorDetails: AuthorDetailsResponse,
    @SerializedName("description")
    val description: String
)
