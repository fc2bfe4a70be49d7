/*
 * Keeps MainState for the main screen and turns MainAction values into state changes and one-shot
 * MainEvent values. Construction starts two viewModelScope coroutines, one tracking the last-read
 * book and one loading the gifts badge flag. It also asks the app engage manager to publish all
 * clusters. currentTab, set by TabSelectedAction, supplies the analytics page name and decides
 * when a reselected route is reset.
 */
package io.book.marketplace.ui.feature.main

import androidx.lifecycle.viewModelScope
import io.book.marketplace.appengage.AppEngageAction
import io.book.marketplace.appengage.AppEngageManager
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.gifts.GetGiftsBadgeVisibilityUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import result.Result as Outcome
import userbooks.UserBooksRepository

internal class MainViewModel(
    appEngageManager: AppEngageManager,
    userBooksRepository: UserBooksRepository,
    private val getGiftsBadgeVisibilityUseCase: GetGiftsBadgeVisibilityUseCase,
    private val analyticsManager: AnalyticsManager,
    private val setInitialStateEventBus: SetInitialStateEventBus,
) : StateViewModel<MainState>(MainState.EMPTY) {

    /**
     * Null until the first TabSelectedAction; while null, BackToStartAction skips analytics but
     * still opens the reader.
     */
    var currentTab: MainRoute? = null

    init {
        viewModelScope.launch {
            userBooksRepository.getLastReadBook()
                .ignoreExceptions()
                .onEach { result ->
                    val book = result?.getOrNull()
                    // Only an unfinished book is offered for continued reading
                    if (book != null && book.progress < 1f) {
                        reduceState { copy(lastBook = book) }
                    } else {
                        // A null result, a result with no value, or a finished book (progress of
                        // 1f or more) all clear lastBook, so a stale book is never offered.
                        reduceState { copy(lastBook = null) }
                    }
                }
                .launchIn(viewModelScope)
        }
        viewModelScope.launch {
            val result = getGiftsBadgeVisibilityUseCase.execute(NoParam)
            // Only a successful result changes the badge; on failure showGiftsBadge keeps its
            // current value.
            if (result is Outcome.Success) {
                val visible = result.data
                reduceState { copy(showGiftsBadge = visible) }
            }
        }

        appEngageManager.logger.log("AppEngageManager", "updateBooks")
        // Runs once per view model creation, after the log line, without the constructor waiting
        // for it.
        appEngageManager.externalScope.launch {
            appEngageManager.publishEngageAction(AppEngageAction.PUBLISH_ALL_CLUSTERS)
        }
    }

    fun onAction(action: MainAction) {
        when (action) {
            MainAction.BackToStartAction -> {
                // Analytics runs only when a tab is known; GoToReader below is still set when
                // currentTab is null, even with no last book.
                currentTab?.let { current ->
                    // With a known tab but no book id, nothing is tracked or opened
                    val bookId = currentState.lastBook?.id ?: return
                    // Maps the tab to the analytics page name, e.g. DiscoverRoute gives page
                    // "discover"; this when lists four routes with no else, so a new MainRoute
                    // case must be added here before the code compiles.
                    val screen = when (current) {
                        MainRoute.LibraryRoute -> "library"
                        MainRoute.DiscoverRoute -> "discover"
                        MainRoute.GiftsRoute -> "gifts"
                        MainRoute.MyProfileRoute -> "profile"
                    }
                    analyticsManager.trackEvent(
                        name = "click_continue_reading",
                        page = screen,
                        params = mapOf(
                            "book_id" to bookId.value
                        ),
                        flush = false,
                    )
                }
                // The event stays in state until onEventHandled clears it.
                reduceState { copy(event = MainEvent.GoToReader) }
            }

            MainAction.CloseAction -> reduceState { copy(event = MainEvent.CloseApp) }
            MainAction.ClearAction -> reduceState { copy(showGiftsBadge = false) }
            is MainAction.RouteAction -> {
                // Selecting the already active tab again resets that tab's initial state
                if (currentTab == action.route) {
                    setInitialStateEventBus.events.tryEmit(action.route)
                }
            }

            MainAction.HomeAction -> reduceState { copy(event = MainEvent.GoToLibrary) }
            is MainAction.TabSelectedAction -> {
                // RouteAction later compares against this stored tab, so a route counts as
                // reselected only after its TabSelectedAction; choosing the gifts tab also hides
                // the gifts badge.
                currentTab = action.tab
                if (currentTab is MainRoute.GiftsRoute) {
                    reduceState { copy(showGiftsBadge = false) }
                }
            }

            else -> Unit
        }
    }

    /**
     * Clearing event after it is acted on keeps the same event from being handled again when the
     * state is next read.
     */
    fun onEventHandled() {
        reduceState { copy(event = null) }
    }
}
