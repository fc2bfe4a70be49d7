/*
 * Holds one discover books section as Gson reads it from JSON; layout stays raw text, and a
 * missing expire_at gives null.
 */
package io.book.marketplace.data.feature.discover.model

import io.book.marketplace.data.feature.book.model.BookData
import com.google.gson.annotations.SerializedName

class BooksSectionResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("layout")
    val layout: String,
    @SerializedName("books")
    val books: List<BookData>,
    @SerializedName("expire_at")
    val expireAt: Long?,
)
