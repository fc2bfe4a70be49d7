/*
 * Gson model of an answer holding one integer under "position".
 */
package io.book.marketplace.data.feature.weeklyreaders.model

import com.google.gson.annotations.SerializedName

class PositionResponse(
    @SerializedName("position")
    val position: Int,
)
