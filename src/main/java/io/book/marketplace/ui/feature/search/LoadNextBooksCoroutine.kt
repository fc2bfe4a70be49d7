/*
 * Loads the next page for the current query, marking loading as non-blocking while searchInternal
 * runs, then clearing it.
 */
package io.book.marketplace.ui.feature.search

import io.book.marketplace.ui.common.ExecutionMode

suspend fun LoadNextBooksCoroutine(
    viewModel: SearchViewModel
) {
    viewModel.reduceState { copy(loading = ExecutionMode.NON_BLOCKING) }

    val queryVal = viewModel.currentState.query
    viewModel.searchInternal(queryVal)

    viewModel.reduceState { copy(loading = null) }
}
