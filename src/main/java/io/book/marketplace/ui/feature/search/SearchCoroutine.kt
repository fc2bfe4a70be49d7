/*
 * Runs a fresh search: shows blocking loading with results cleared, waits debounceMs, resets page
 * to 0, searches, then clears loading.
 */
package io.book.marketplace.ui.feature.search

import io.book.marketplace.ui.common.ExecutionMode
import kotlinx.coroutines.delay

suspend fun SearchCoroutine(
    viewModel: SearchViewModel,
    query: String
) {
    viewModel.reduceState { copy(loading = ExecutionMode.BLOCKING, searchResult = null) }

    delay(viewModel.debounceMs)

    viewModel.page = 0
    viewModel.searchInternal(query)

    viewModel.reduceState { copy(loading = null) }
}
