/*
 * Applies a finished rank filter through the view model's repository; the view model launches this
 * when Apply is pressed.
 */
package io.book.marketplace.ui.feature.discover.rankfilter

import io.book.marketplace.domain.feature.discover.model.RankFilter

class RankFilterSubmitContinuation(
    private val viewModel: RankFilterViewModel,
    private val filter: RankFilter
) {
    suspend operator fun invoke() {
        viewModel.discoverRepository.applyRankFilter(filter)
    }
}
