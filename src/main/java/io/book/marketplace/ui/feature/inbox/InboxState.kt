/*
 * Holds the inbox screen's immutable UI state, and the view model derives each new state by
 * copying the previous one.
 */
package io.book.marketplace.ui.feature.inbox

import io.book.marketplace.domain.feature.inbox.model.InboxItem
import io.book.marketplace.ui.feature.comments.thread.ThreadArgs

internal data class InboxState(
    val isLoading: Boolean,
    val isLoadingPagination: Boolean,
    val isError: Boolean,
    val isFullyLoaded: Boolean,
    val inbox: List<InboxItem>,
    val openThread: ThreadArgs?,
) {
    companion object {
        /**
         * The starting state has nothing loaded, no error, no end of list reached and no pending
         * thread to open.
         */
        val EMPTY = InboxState(
            isLoading = false,
            isLoadingPagination = false,
            isError = false,
            isFullyLoaded = false,
            inbox = emptyList(),
            openThread = null,
        )
    }
}
