/*
 * Gson model whose expireAt stays null when expire_at is absent or null in the JSON.
 */
package io.book.marketplace.data.feature.myprofile.model

import com.google.gson.annotations.SerializedName

class BlockInfoData(
    @SerializedName("expire_at") val expireAt: Long?
)
