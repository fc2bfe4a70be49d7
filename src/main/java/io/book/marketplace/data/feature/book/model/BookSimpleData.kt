/*
 * Lightweight book summary with only id, title and cover URL. Without PropertyName or JvmField,
 * only Gson's annotations bind these keys.
 */
package io.book.marketplace.data.feature.book.model

import com.google.gson.annotations.SerializedName

class BookSimpleData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("cover_url")
    val coverUrl: String? = null
)
