/*
 * Gson model of a profile id, a name and a nullable "avatar_url".
 */
package io.book.marketplace.data.common.model

import com.google.gson.annotations.SerializedName

class ProfileInfoSimpleResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("avatar_url") val avatarUrl: String?,
)
