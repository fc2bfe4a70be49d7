/*
 * Loads the rank genres and selects the first one. It pushes a default filter for that genre to
 * the repository and stores the genres in the view model state. On failure it clears loading and
 * sets the error flag.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import io.book.marketplace.domain.feature.discover.model.RankFilter
import io.book.marketplace.domain.feature.discover.model.RankGenre
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadInitialDataContinuation(
    private val viewModel: RankTabViewModel
) {
    private fun withGenres(genres: List<RankGenre>, selectedGenre: RankGenre, state: RankTabState) =
        state.copy(
            isLoading = false,
            genres = genres,
            selectedGenre = selectedGenre
        )

    suspend operator fun CoroutineScope.invoke() {
        viewModel.discoverRepository.getRankGenres()
            .onSuccess { genres ->
                val selectedGenre = genres.first()
                val filter = RankFilter.createDefault(selectedGenre)
                // Launched in the receiver scope, so the state update below does not wait for the
                // filter to be applied.
                launch { viewModel.discoverRepository.applyRankFilter(filter) }

                viewModel.reduceState { withGenres(genres, selectedGenre, this) }
            }
            .onFailure {
                viewModel.reduceState { copy(isLoading = false, isError = true) }
            }
    }
}
