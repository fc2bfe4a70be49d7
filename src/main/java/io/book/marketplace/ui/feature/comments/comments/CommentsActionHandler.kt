/*
 * Turns captured values into one callable that picks its behaviour by variant. Variant 0 loads
 * initial comments into a CommentsViewModel. Any other variant handles recommended-book actions.
 * What first and second must hold depends on variant, and arg is the incoming state or action. A
 * value of the wrong type fails its cast at runtime.
 */
package io.book.marketplace.ui.feature.comments.comments

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.ui.feature.reader.recommendedbook.LoadState
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookAction
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookState
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookViewModel
import kotlinx.coroutines.launch

class CommentsActionHandler(val variant: Int, val first: Any?, val second: Any?) :
    (Any?) -> Any? {
        override fun invoke(arg: Any?): Any? {
            when (variant) {
                // For variant 0, first must be a CommentsViewModel, second a List<Comment> and arg
                // a CommentsState. The result of loadInitialComments is returned as is.
                0 -> return with(first as CommentsViewModel) {
                    loadInitialComments(
                        second as List<Comment>,
                        arg as CommentsState
                    )
                }

                else -> {
                    val action = arg as RecommendedBookAction
                    // CloseAction only calls first as a callback and never reads second.
                    if (action is RecommendedBookAction.CloseAction)
                        (first as () -> Unit).invoke()
                    else {
                        val viewModel = second as RecommendedBookViewModel
                        when (action) {
                            is RecommendedBookAction.OpenBook -> {
                                viewModel.emitEvent(viewModel.openBookEvent, action.bookId)
                            }

                            RecommendedBookAction.Retry -> {
                                // Loading is set before the launch so the UI shows it at once. The
                                // reload runs in viewModelScope, so it stops when the view model
                                // is cleared.
                                viewModel.updateState { viewState -> viewState.copy(loadState = LoadState.Loading) }
                                viewModel.viewModelScope.launch {
                                    viewModel.loadSimilarBooks()
                                }
                            }

                            RecommendedBookAction.ReadMore -> {
                                (viewModel.getCurrentState() as RecommendedBookState).book?.apply {
                                    val tracking = viewModel.tracking
                                    tracking.analytics.logEvent(
                                        "click_read_more",
                                        "reader",
                                        mapOf("book_id" to Event.Param.ID(id))
                                    )
                                    viewModel.emitEvent(viewModel.openBookEvent, id)
                                }
                            }

                            else -> Unit
                        }
                    }
                    // Every variant other than 0 returns Unit, whatever the action.
                    return Unit
                }
            }
        }
    }
