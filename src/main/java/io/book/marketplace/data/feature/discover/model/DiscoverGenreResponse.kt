/*
 * Holds a genre's id and title together with the BookData.Tag entries listed under it.
 */
package io.book.marketplace.data.feature.discover.model

import com.google.gson.annotations.SerializedName
import io.book.marketplace.data.feature.book.model.BookData

class DiscoverGenreResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("tags")
    val tags: List<BookData.Tag>
)
