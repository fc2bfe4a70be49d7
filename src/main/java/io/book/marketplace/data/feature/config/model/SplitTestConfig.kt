package io.book.marketplace.data.feature.config.model

import rb.b_2

/**
 * SplitTestConfig object.
 */
class SplitTestConfig(
    /**
     * List of split test objects.
     */
    @b_2("config")
    val config: List<SplitTest>
)
