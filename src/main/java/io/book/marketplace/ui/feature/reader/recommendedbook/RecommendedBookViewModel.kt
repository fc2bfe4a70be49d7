/*
 * Loads the similar-book state for the book whose id comes from the saved state, and turns reader
 * actions into state changes or book-id events. Loading runs once at construction and again on
 * Retry. Each run marks the state as loading, calls the use case in viewModelScope, and hands the
 * result to RecommendedBookSimilarLoader. Opening a book emits its id on bookIdTrigger instead of
 * changing state.
 */
package io.book.marketplace.ui.feature.reader.recommendedbook

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.text.spans.HtmlFormatter
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.feature.book.GetSimilarBookFullStateUseCase
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.feature.reader.ReaderTracking
import kotlinx.coroutines.launch
import result.Result

class RecommendedBookViewModel(
    savedStateHandle: SavedStateHandle,
    private val getSimilarBookFullStateUseCase: GetSimilarBookFullStateUseCase,
    val chapterContentFormatter: HtmlFormatter,
    val tracking: ReaderTracking,
) : StateViewModel<RecommendedBookState>(
    initialState = RecommendedBookState(
        isLoading = false,
        isError = false,
        book = null,
        chapter = null,
        chapterContent = null,
        similarBooks = null,
    )
) {
    /**
     * Throws IllegalStateException at construction if the saved state has no "id" string, so this
     * screen must be opened with that argument.
     */
    private val bookId = BookId(checkNotNull(savedStateHandle.get<String>("id")))

    val bookIdTrigger = SharedEvents<BookId>()

    init {
        load()
    }

    internal fun onAction(action: RecommendedBookAction) {
        when (action) {
            RecommendedBookAction.Retry -> load()
            is RecommendedBookAction.OpenBook -> bookIdTrigger.mutableEvents.tryEmit(action.bookId)
            // The button under the preview opens the recommended book itself.
            RecommendedBookAction.Close -> currentState.book?.let { bookIdTrigger.mutableEvents.tryEmit(it.id) }
            RecommendedBookAction.Dismiss -> Unit
        }
    }

    private fun load() {
        // Set before launching so the first state collected after creation already shows loading.
        reduceState { copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            when (val result = getSimilarBookFullStateUseCase(bookId)) {
                is Result.Success -> {
                    reduceState {
                        // The mapper reads chapterContentFormatter from this view model to turn
                        // the chapter HTML into display text.
                        RecommendedBookSimilarLoader.mapLoadedState(
                            similarBookState = result.value,
                            viewModel = this@RecommendedBookViewModel,
                            currentState = this,
                        )
                    }
                }

                is Result.Failure -> {
                    // On failure, the previously loaded book, chapter and similar books stay in
                    // the state, and only the two flags change.
                    reduceState { RecommendedBookSimilarLoader.mapErrorState(this) }
                }
            }
        }
    }
}
