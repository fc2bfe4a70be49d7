package io.book.marketplace.data.feature.appengage.model

import com.google.gson.annotations.SerializedName
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.data.feature.userbook.model.UserBookInfoResponse

/** One book of book-entertainmentSpace-getLastRead: the book and the user's progress in it. */
class ContinuationBookResponse(
    @SerializedName("book") val book: BookData,
    @SerializedName("user_book_info") val userBookInfo: UserBookInfoResponse,
)
