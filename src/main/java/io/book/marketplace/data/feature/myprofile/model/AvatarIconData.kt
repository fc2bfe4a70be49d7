/*
 * Gson model of an avatar icon, mapping the JSON keys id, url and collection_id onto non-null
 * strings.
 */
package io.book.marketplace.data.feature.myprofile.model

import com.google.gson.annotations.SerializedName

class AvatarIconData(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("collection_id") val collectionId: String
)
