/*
 * Holds the rank filter being edited, starting from the repository's filter value at construction,
 * and exposes it as UI state. Edits stay on this screen until Apply. Apply pushes the filter to
 * the repository on a separate scope and then asks the screen to close.
 */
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
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class RankFilterViewModel(
    val externalScope: CoroutineScope,
    val discoverRepository: DiscoverRepository,
    val discoverAnalytics: DiscoverAnalyticsTracker
) : StateViewModel<RankFilterState>(
    RankFilterState(filter = discoverRepository.filterFlow.value)
) {
    /**
     * Seeded with the mapping of the current state, so collectors get a value at once. mapLatest
     * drops a mapping still running when a newer state arrives.
     */
    val uiStateFlow: StateFlow<RankFilterUiState> = stateFlow
        .mapLatest { state -> state.toUiState() }
        .stateInScope(viewModelScope, currentState.toUiState())

    /**
     * Sort and tag changes only edit the filter on this screen; Apply hands it to the repository
     * and closes the screen. Nothing changes while there is no filter.
     */
    fun onEvent(event: RankFilterEvent, onClose: () -> Unit) {
        // Read once before the when, so every reducer builds on this snapshot; a null filter stays
        // null.
        val filter = currentState.filter
        when (event) {
            is RankFilterEvent.SortChanged -> reduceState { copy(filter = filter?.changeSort(event.value)) }
            is RankFilterEvent.TagSelected -> reduceState { copy(filter = filter?.changeTagSelection(event.tag)) }
            RankFilterEvent.ResetRequested -> reduceState { copy(filter = filter?.reset()) }
            RankFilterEvent.ApplyRequested -> {
                if (filter == null) return
                // Runs on externalScope, not viewModelScope. closeScreen is set without waiting
                // for the repository call to finish.
                externalScope.launch { RankFilterSubmitContinuation(this@RankFilterViewModel, filter)() }
                reduceState { copy(closeScreen = true) }
            }
            RankFilterEvent.Dismissed -> onClose()
        }
    }
}
