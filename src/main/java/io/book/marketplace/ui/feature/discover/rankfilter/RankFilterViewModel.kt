package io.book.marketplace.ui.feature.discover.rankfilter

import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.domain.feature.discover.DiscoverRepository
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.feature.discover.DiscoverAnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest

/**
 * The starting state reads discoverRepository.filterFlow.value once, at construction.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RankFilterViewModel(
    val externalScope: CoroutineScope,
    val discoverRepository: DiscoverRepository,
    val discoverAnalytics: DiscoverAnalyticsTracker
) : StateViewModel<RankFilterState>(
    RankFilterState(filter = discoverRepository.filterFlow.value)
) {
    /**
     * initialState is mapped up front, so collectors get a real UI state before mapLatest first
     * emits. A newer state cancels an unfinished mapping.
     */
    val uiStateFlow: StateFlow<RankFilterUiState> = stateInScope(
        stateFlow.mapLatest { state -> state.toUiState() },
        viewModelScope,
        initialState = getCurrentState().toUiState()
    )
}
