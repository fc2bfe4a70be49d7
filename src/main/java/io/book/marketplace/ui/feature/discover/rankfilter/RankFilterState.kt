/*
 * Holds an optional rank filter and whether the screen should close.
 */
package io.book.marketplace.ui.feature.discover.rankfilter

import io.book.marketplace.domain.feature.discover.model.RankFilter

data class RankFilterState(
    val filter: RankFilter? = null,
    val closeScreen: Boolean = false
)
