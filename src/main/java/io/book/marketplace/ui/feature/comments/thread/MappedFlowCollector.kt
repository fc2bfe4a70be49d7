/*
 * Each value from upstream is cast to ThreadState and re-emitted downstream as a ThreadViewState,
 * so the screen never receives raw state. ThreadFlowCollector uses this collector when its kind is
 * 0. The branches below are checked in order, so the loading mode and the error flag are tested
 * before the comment.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.ui.common.ExecutionMode
import kotlinx.coroutines.flow.FlowCollector

// Maps every thread state to the view state shown by the screen
class MappedFlowCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any upstream value that is not a ThreadState throws ClassCastException here, before
        // anything reaches downstream.
        val threadState = value as ThreadState
        downstream.emit(
            when {
                // NON_BLOCKING loading takes priority over the error flag. For example, a state
                // with loading NON_BLOCKING and isError true still maps to Empty, not Initial.
                threadState.loading == ExecutionMode.NON_BLOCKING -> ThreadViewState.Empty
                threadState.isError -> ThreadViewState.Initial

                // The Success branch is reached only after this null test. Because NON_BLOCKING
                // already returned Empty, isLoading below is true only for BLOCKING.
                threadState.comment == null -> ThreadViewState.Empty
                else -> ThreadViewState.Success(
                    isLoading = threadState.loading == ExecutionMode.BLOCKING,
                    showErrorDialog = threadState.showErrorDialog,
                    showUserBlockDialog = threadState.showUserBlockDialog,
                    comment = threadState.comment!!,

                    replies = threadState.replies,
                    messageFieldState = threadState.messageFieldState,

                    closeScreen = threadState.closeScreen,

                    openAuthorization = threadState.openAuthorization,
                    openProfile = threadState.openProfile,
                    openAuthorProfile = threadState.openAuthorProfile,
                    openReport = threadState.openReport
                )
            }
        )
    }
}
