/*
 * Drives the search screen by turning SearchAction events into SearchState changes, analytics
 * events and search requests. Default data streams in from a flow that is subscribed at
 * construction and again on Retry. A typed query of three or more characters starts a debounced
 * SearchCoroutine, and LoadMore starts LoadNextBooksCoroutine. Both share page and call
 * searchInternal, which appends each page to the results. Both also run as children of one
 * supervisor job, so a new query cancels any running search or page load.
 */
package io.book.marketplace.ui.feature.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.search.DefaultSearchDataUseCase
import io.book.marketplace.domain.feature.search.SearchByQueryUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.common.UseCaseExecutor

import result.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class SearchViewModel(
    savedStateHandle: SavedStateHandle,
    private val useCaseExecutor: UseCaseExecutor,
    private val getDefaultSearchDataUseCase: DefaultSearchDataUseCase,
    private val searchByQueryUseCase: SearchByQueryUseCase,
    private val analyticsManager: AnalyticsManager
) : StateViewModel<SearchState>(SearchState.INITIAL) {

    // debounce то есть в запросе будет искаться не по каждой букве
    internal val debounceMs = 500L

    /**
     * Next page to request; SearchCoroutine resets it to 0 and searchInternal raises it after each
     * successful page.
     */
    internal var page = 0
    /**
     * Read from the saved state; the !! and valueOf throw if "screen_context" is missing or names
     * no UiDestination.
     */
    private val screenContext = UiDestination.valueOf(savedStateHandle.get<String>("screen_context")!!)

    /**
     * Child of the view model's job, so it ends when viewModelScope does, while cancelChildren on
     * it stops searches without cancelling the scope itself.
     */
    private val scope = SupervisorJob(viewModelScope.coroutineContext[Job])

    init {
            updateStateOnEach(
                reducer = { defaultState -> copy(defaultState = defaultState) },
                flow = useCaseExecutor.executeAsFlow(getDefaultSearchDataUseCase, NoParam)
            )

    }

    /**
     * Requests the current page for query; on success it moves page on and appends, and on failure
     * it sets isError and leaves page and results as they are.
     */
    internal suspend fun searchInternal(query: String) {
        val response = searchByQueryUseCase.execute(
            SearchByQueryUseCase.SearchQuery(
                query = query,
                page = page
            )
        )
        when (response) {
            is Result.Success -> {
                val books = response.value
                page++
                val currentResults = currentState.searchResult ?: emptyList()
                // Appends to the earlier list: with 20 books on page 0 and 20 on page 1, the list
                // holds 40. An empty page marks the results as fully loaded.
                reduceState {
                    copy(searchResult = currentResults + books, isFullLoaded = books.isEmpty())
                }
            }
            is Result.Failure -> reduceState { copy(isError = true) }
        }
    }


    /**
     * Handles each action synchronously on the caller; longer work is launched in scope and
     * reports back through reduceState.
     */
    fun onAction(action: SearchAction) {
        when (action) {
            SearchAction.Init -> {
                analyticsManager.trackEvent(
                    "page_open",
                    "search",
                    mapOf("context" to AnalyticsManager.contextName(screenContext)),
                    false

                )
            }

            SearchAction.Retry -> {
                // Clears the error and resets to Initial, then subscribes again so the default
                // data loads anew.
                reduceState { copy(isError = false, defaultState = Loadable.Initial) }
                    updateStateOnEach(
                        reducer = { defaultState -> copy(defaultState = defaultState) },
                        flow = useCaseExecutor.executeAsFlow(getDefaultSearchDataUseCase, NoParam)
                    )
                    return
            }

            is SearchAction.QueryChanged -> {
                // An unchanged query returns early and starts no search.
                if (currentState.query != action.query) {
                    reduceState { copy(query = action.query) }
                } else {
                    return
                }

                val queryMem = currentState.query
                // Shorter queries only update the text, and results from the last search stay in
                // state.
                if (queryMem.length >= 3) {
                    // Cancels any running search or page load, including one still waiting in its
                    // debounce delay, so typing "abc" then "abcd" within 500 ms sends only the
                    // request for "abcd".
                    scope.cancelChildren()
                    // Combines viewModelScope's context with the supervisor job, so the launched
                    // coroutine is a child of scope and can be cancelled through it.
                    CoroutineScope(viewModelScope.coroutineContext + scope).launch {
                        SearchCoroutine(this@SearchViewModel, queryMem)
                    }
                }
                return
            }

            SearchAction.LoadMore -> {
                // No second load while one runs, and none after the last page.
                if (currentState.loading != null || currentState.isFullLoaded) return
                CoroutineScope(viewModelScope.coroutineContext + scope).launch {
                    LoadNextBooksCoroutine(this@SearchViewModel)
                }
                return
            }

            is SearchAction.BookClicked -> {
                val book = action.book
                val bookId = book.id
                // Tracked as is_suggestion, which is true while the query is under three
                // characters.
                val isTooShort = currentState.isQueryTooShort()

                analyticsManager.trackEvent(
                    "click_book",
                    "search",
                    mapOf(
                        "book_id" to bookId.value,
                        "is_suggestion" to isTooShort
                    ),
                    false
                )

                reduceState { copy(openBook = book) }
                return
            }

            is SearchAction.TagClicked -> {
                val tag = action.tag
                val tagId = tag.id
                val isTooShort = currentState.isQueryTooShort()

                analyticsManager.trackEvent(
                    "click_tag",
                    "search",
                    mapOf(
                        "tag_id" to tagId,
                        "is_suggestion" to isTooShort
                    ),
                    false
                )

                reduceState { copy(openTagBooks = tag) }
                return
            }

            SearchAction.BookOpened -> {
                // openBook and openTagBooks act as one-shot requests; BookOpened and
                // TagBooksOpened reset them to null after they are handled.
                reduceState { copy(openBook = null) }
                return
            }

            SearchAction.TagBooksOpened -> {
                reduceState { copy(openTagBooks = null) }
            }

            // Back and the keyboard's search key are handled by the screen.
            SearchAction.Back, SearchAction.Submit -> Unit
        }
    }
}
