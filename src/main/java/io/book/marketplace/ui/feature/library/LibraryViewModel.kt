/*
 * Tracks which library tab is selected. It switches tabs on user request and resets to READING
 * whenever the main tab bus emits the library route, logging each real change to analytics before
 * reducing the state.
 */
package io.book.marketplace.ui.feature.library

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.library.model.LibraryTab
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.feature.main.MainRoute
import io.book.marketplace.ui.feature.main.MainTabArgs
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class LibraryViewModel(
    val analyticsManager: AnalyticsManager,
    setInitialStateEventBus: MainTabArgs
) : StateViewModel<LibraryState>(LibraryState.initialState) {
    init {
        // Resets the selection to the reading tab whenever the initial state is requested
        setInitialStateEventBus.events.asSharedFlow()
            .filter { it == MainRoute.LibraryRoute }
            .map { }
            .onEach {
                selectTab(LibraryTab.READING)
            }
            .launchIn(viewModelScope)
    }

    fun selectTab(tab: LibraryTab) {
        // Picking the tab that is already selected returns early, so no analytics event fires and
        // the state is not copied; a reset while already on READING is silent too.
        if (tab == currentState.selectedTab) return
        // The analytics id is a fixed lowercase string per tab, for example VIEWED sends "viewed".
        val tabId = when (tab) {
            LibraryTab.READING -> "reading"
            LibraryTab.VIEWED -> "viewed"
            LibraryTab.FINISHED -> "finished"
        }
        analyticsManager.trackEvent(
            name = "click_tab",
            page = "library",
            params = mapOf("tab_id" to tabId),
            flush = false
        )
        reduceState {
            copy(selectedTab = tab)
        }
    }
}
