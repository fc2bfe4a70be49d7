/*
 * Fetches a discover tab's configuration on the IO dispatcher and strips blocks with nothing to
 * show before returning it.
 */
package io.book.marketplace.domain.feature.discover

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.discover.model.DiscoverTabConfig
import kotlinx.coroutines.withContext

class GetDiscoverTabConfigUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val discoverRepository: DiscoverRepository,
) : KindedUseCase<GetDiscoverTabConfigUseCase.TabRequest, DiscoverTabConfig>(1) {

    class TabRequest(
        val tab: DiscoverTab,
        val limit: Int,
    )

    override suspend fun invokeWithParam(param: TabRequest): DiscoverTabConfig =
        withContext(dispatchers.io) {
            discoverRepository.getTabConfig(param.tab, param.limit)
                .removeEmptyBlocks()
        }

    /**
     * Keeps a block only when its list is non-empty, and always keeps WeeklyAuthor. For example,
     * [Books with 0 books, Tags with 2 tags] becomes [Tags]. The when has no else branch, so a new
     * DiscoverBlock subtype will not compile until it gets a branch here.
     */
    private fun DiscoverTabConfig.removeEmptyBlocks(): DiscoverTabConfig = copy(
        blocks = blocks.filter { block ->
            when (block) {
                is DiscoverBlock.Books -> block.books.isNotEmpty()
                is DiscoverBlock.BestMatch -> block.books.isNotEmpty()
                is DiscoverBlock.WeeklyAuthor -> true
                is DiscoverBlock.Authors -> block.authors.isNotEmpty()
                is DiscoverBlock.Tags -> block.tags.isNotEmpty()
                is DiscoverBlock.MoviesPromo -> block.movies.isNotEmpty()
            }
        },
    )
}
