package io.book.marketplace.data.feature.config.model

import com.google.gson.annotations.SerializedName

/**
 * SplitTest object.
 */
class SplitTest(
    /**
     * Test id.
     */
    @SerializedName("test_id")
    val testId: String,
    /**
     * Group id.
     */
    @SerializedName("group_id")
    val groupId: Long
)
