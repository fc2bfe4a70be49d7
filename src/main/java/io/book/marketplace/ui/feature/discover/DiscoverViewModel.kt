/*
 * Holds the discover screen's state and publishes it as UI state. The initial state reads the
 * content language once at construction and takes the tab from saved state, or the default tab.
 * selectTab changes the tab and logs a click. Every state change is mapped to a UI state flow for
 * the screen, and discover routes on the main tab bus send the selection back to the default tab.
 */
package io.book.marketplace.ui.feature.discover

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.localization.CurrentLanguageProvider as GetContentLanguageUseCase
import io.book.marketplace.ui.base.StateViewModel as BaseViewModel
import io.book.marketplace.ui.feature.main.MainRoute
import io.book.marketplace.ui.feature.main.MainTabArgs as SetInitialStateEventBus
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class)
class DiscoverViewModel(
    getContentLanguageUseCase: GetContentLanguageUseCase,
    savedStateHandle: SavedStateHandle,
    val discoverAnalytics: DiscoverAnalyticsTracker,
    setInitialStateEventBus: SetInitialStateEventBus
) : BaseViewModel<DiscoverState>(
    initialState = DiscoverState(
        selectedLanguage = getContentLanguageUseCase.getLanguage(),
        selectedTab = savedStateHandle.findInitialTab() ?: DiscoverState.defaultTab,
    )
) {
    /**
     * Rebuilds the UI state on every state emission; mapLatest drops an unfinished mapping when a
     * newer state arrives, and the current state's UI state is passed as the starting value.
     */
    val uiStateFlow = stateFlow
        .mapLatest { it.buildUiState() }
        .stateInScope(viewModelScope, currentState.buildUiState())

    init {
        // Each discover route sent on the main tab bus resets the selection to the default tab.
        setInitialStateEventBus.events
            .filter { it is MainRoute.DiscoverRoute }
            .onEach { selectTab(DiscoverState.defaultTab) }
            .launchIn(viewModelScope)
    }

    fun selectTab(tab: DiscoverTab) {
        // Reselecting the current tab returns here, so no click event is logged and no state is
        // emitted.
        if (currentState.selectedTab == tab) return

        discoverAnalytics.analyticsManager.trackEvent("click_group", "discover", mapOf("group_id" to tab.internalId), false)
        reduceState {
            copy(selectedTab = tab)
        }
    }
}

// Matches the saved tab name against the tab names, ignoring case
private fun SavedStateHandle.findInitialTab(): DiscoverTab? {
    // A missing key yields null, and so does a name matching no tab, so the constructor falls back
    // to DiscoverState.defaultTab; for example "rank" selects RANK.
    val initialTab: String = get<String>("initial_tab") ?: return null
    return try {
        DiscoverTab.values().firstOrNull { it.name.equals(initialTab, ignoreCase = true) }
    } catch (e: Exception) {
        null
    }
}
