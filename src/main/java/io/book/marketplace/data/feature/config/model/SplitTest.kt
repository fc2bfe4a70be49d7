package io.book.marketplace.data.feature.config.model

import rb.b_2

/**
 * SplitTest object.
 */
class SplitTest(
    /**
     * Test id.
     */
    @b_2("test_id")
    val testId: String,
    /**
     * Group id.
     */
    @b_2("group_id")
    val groupId: Long
)
