/*
 * Loads the inbox through the repository, fetches more pages on demand and turns user actions into
 * InboxState copies. Each load takes the current list's last item as its cursor, so the list held
 * in state decides what is requested next.
 */
package io.book.marketplace.ui.feature.inbox

import androidx.lifecycle.viewModelScope
import io.book.marketplace.data.feature.inbox.InboxRepositoryImpl
import io.book.marketplace.domain.feature.inbox.model.InboxItem
import io.book.marketplace.domain.feature.inbox.model.InboxRequest
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.feature.comments.thread.ThreadArgs
import kotlinx.coroutines.launch

internal class InboxViewModel(
    private val inboxRepository: InboxRepositoryImpl,
    private val analyticsManager: AnalyticsManager,
) : StateViewModel<InboxState>(InboxState.EMPTY) {
    /**
     * Runs on creation while the list is still empty, so this load sends a null request, and a
     * failure sets isError.
     */
    init {
        viewModelScope.launch {
            reduceState { copy(isLoading = true, isError = false) }
            loadInbox().fold(
                onSuccess = { inbox ->
                    reduceState { copy(isLoading = false, inbox = inbox) }
                },
                onFailure = {
                    reduceState { copy(isLoading = false, isError = true) }
                }
            )
        }
    }

    private suspend fun loadInbox(): Result<List<InboxItem>> {
        // The last item of the current list is the cursor; an empty list gives a null request.
        val lastItem = currentState.inbox.lastOrNull()
        val request = lastItem?.let { InboxRequest(it.book.id, it.chapter.id, it.commentId) }
        return inboxRepository.getInbox(request)
    }

    public fun onAction(action: InboxAction) {
        when (action) {
            InboxAction.BackAction -> Unit

            // Only logs a page-open event and leaves state untouched.
            InboxAction.DismissAction -> {
                analyticsManager.logPageOpen(null, "inbox")

            }

            is InboxAction.OpenItemAction -> reduceState { copy(openThread = ThreadArgs(action.item.book.id, action.item.chapter.id, action.item.commentId)) }
            // Resets openThread to null, undoing the ThreadArgs that OpenItemAction builds from
            // the clicked item's ids.
            InboxAction.ThreadOpenedAction -> reduceState {
                copy(
                    openThread = null
                )
            }

            // Repeats the init load sequence and replaces the whole list with its result, clearing
            // isError first.
            InboxAction.MarkAllReadAction ->
                viewModelScope.launch {
                    reduceState { copy(isLoading = true, isError = false) }
                    loadInbox().fold(
                        onSuccess = { inbox ->
                            reduceState { copy(isLoading = false, inbox = inbox) }
                        },
                        onFailure = {
                            reduceState { copy(isLoading = false, isError = true) }
                        }
                    )
                }

            InboxAction.LoadMoreAction -> {
                // Skips the request once the end is reached or while any load is running, so two
                // loads cannot read the same cursor and append the same page twice.
                if (currentState.isFullyLoaded || currentState.isLoading || currentState.isLoadingPagination) return
                viewModelScope.launch {
                    reduceState { copy(isLoadingPagination = true) }
                    // Appends the page, so 20 items plus a page of 10 gives 30, and an empty page
                    // sets isFullyLoaded and stops further paging. A failure only clears the flag
                    // and keeps the list, so paging can be tried again.
                    loadInbox().fold(
                        onSuccess = { inbox ->
                            reduceState { copy(isLoadingPagination = false, isFullyLoaded = inbox.isEmpty(), inbox = this.inbox + inbox) }
                        },
                        onFailure = {
                            reduceState { copy(isLoadingPagination = false) }
                        }
                    )
                }
            }
        }
    }
}
