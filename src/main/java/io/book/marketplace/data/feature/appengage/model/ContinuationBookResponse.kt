package io.book.marketplace.data.feature.appengage.model

import com.google.gson.annotations.SerializedName
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.data.feature.userbook.model.UserBookInfoResponse

/** One entry of book-entertainmentSpace-getLastRead: a book and the user's reading state of it. */
class ContinuationBookResponse(
    @SerializedName("book")
    val book: BookData,
    @SerializedName("user_book_info")
    val userBookInfo: UserBookInfoResponse,
)
