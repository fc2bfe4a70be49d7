package io.book.marketplace.domain.feature.discover

import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.discover.model.DiscoverTabConfig
import io.book.marketplace.domain.feature.discover.model.RankFilter
import kotlinx.coroutines.flow.StateFlow

interface DiscoverRepository {

    /**
     * Same result type as refreshRankFilters, which produces the rank filters on request.
     */
    fun getFilterFlow(): StateFlow<Result<DiscoverRankFilterResult>>

    suspend fun refreshRankFilters(): Result<DiscoverRankFilterResult>

    suspend fun selectTab(index: Int): Result<Unit>

    suspend fun getTabConfig(tab: DiscoverTab, limit: Int): DiscoverTabConfig

    /**
     * Pages are keyed by the last id seen. The result is wrapped in Result, unlike getTabConfig,
     * which returns the config directly.
     */
    suspend fun fetchTabBooks(
        tabId: String,
        pagination: LastIdPagination,
    ): Result<CursorPage<BookItem>>

    fun applyRankFilter(filter: RankFilter)
}
