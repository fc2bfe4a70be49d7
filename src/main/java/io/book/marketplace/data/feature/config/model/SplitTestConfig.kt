package io.book.marketplace.data.feature.config.model

import com.google.gson.annotations.SerializedName

/**
 * SplitTestConfig object.
 */
class SplitTestConfig(
    /**
     * List of split test objects.
     */
    @SerializedName("config")
    val config: List<SplitTest>
)
