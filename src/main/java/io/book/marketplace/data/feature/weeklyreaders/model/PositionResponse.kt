package io.book.marketplace.data.feature.weeklyreaders.model

import json.SerializedName

/**
 * Holds the single integer read from the JSON key "position".
 */
class PositionResponse(
    @SerializedName("position")
    val position: Int,
)
