/*
 * Holds the discover tab's blocks in their JSON order.
 */
package io.book.marketplace.data.feature.discover.model

import com.google.gson.annotations.SerializedName

class DiscoverTabConfigResponse(
    @SerializedName("blocks")
    val blocks: List<BlockResponse>
)
