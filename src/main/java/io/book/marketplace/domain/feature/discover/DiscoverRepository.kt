package io.book.marketplace.domain.feature.discover

import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.discover.model.DiscoverTabConfig
import io.book.marketplace.domain.feature.discover.model.RankFilter
import io.book.marketplace.domain.feature.discover.model.RankGenre
import kotlinx.coroutines.flow.StateFlow

interface DiscoverRepository {

    /**
     * The rank filter last applied; null until applyRankFilter is first called.
     */
    val filterFlow: StateFlow<RankFilter?>

    suspend fun getRankGenres(): Result<List<RankGenre>>

    /**
     * One page of the books of the applied rank filter; an empty page is the last one.
     */
    suspend fun searchGenreBooks(page: Int): Result<List<BookExtended>>

    suspend fun getTabConfig(tab: DiscoverTab, limit: Int): DiscoverTabConfig

    /**
     * Pages are keyed by the last id seen. The result is wrapped in Result, unlike getTabConfig,
     * which returns the config directly.
     */
    suspend fun fetchTabBooks(
        tabId: String,
        pagination: LastIdPagination,
    ): Result<List<BookExtended>>

    fun applyRankFilter(filter: RankFilter)
}
