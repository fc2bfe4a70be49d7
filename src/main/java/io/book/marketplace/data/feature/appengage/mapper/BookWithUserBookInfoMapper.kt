package io.book.marketplace.data.feature.appengage.mapper

import io.book.marketplace.data.feature.appengage.model.ContinuationBookResponse
import io.book.marketplace.domain.feature.appengage.model.BookWithUserBookInfo

/** Maps a continuation book from the server to the book with the user's info on it. */
interface BookWithUserBookInfoMapper {

    fun map(param: ContinuationBookResponse): BookWithUserBookInfo
}
