/*
 * Records a visit_rank_page user event through the view model's sendUserEventUseCase.
 */
package io.book.marketplace.ui.feature.discover.ranktab

internal class TrackScreenOpenContinuation(
    private val viewModel: RankTabViewModel
) {
    suspend operator fun invoke() {
        viewModel.sendUserEventUseCase.execute("visit_rank_page")
    }
}
