/*
 * Drives the comment report screen by reading the report target from navigation arguments once and
 * turning screen actions into ReportState changes or a report submission. A submit or retry logs
 * an analytics event, sets the loading flag and calls the report use case. It then either flags
 * the screen to close or shows an error dialog that can be dismissed or retried. All state changes
 * go through reduceState on the state held by StateViewModel.
 */
package io.book.marketplace.ui.feature.comments.report

import analytics.CommentsAnalytics

import io.book.marketplace.manager.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.comments.ReportUseCase
import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.common.UseCaseExecutor

import kotlinx.coroutines.launch

import result.exceptionOrNull
import result.getOrNull
import result.isSuccess

class ReportViewModel(
    savedStateHandle: SavedStateHandle,
    private val reportUseCase: ReportUseCase,
    private val useCaseExecutor: UseCaseExecutor,
    private val commentsAnalytics: CommentsAnalytics
) : StateViewModel<ReportState>(ReportState.initialState) {

    /**
     * Every key read with !! must be present in the saved state, or construction throws;
     * screen_context must also name a UiDestination constant, since valueOf throws otherwise.
     */
    private val screenContext: UiDestination = UiDestination.valueOf(savedStateHandle["screen_context"]!!)
    /**
     * reply_id is the only optional argument: when it is null the comment itself is reported,
     * otherwise the reply to comment_id is.
     */
    private val reportArg: ReportArg =
        ReportArg(
            userId = UserId(savedStateHandle["user_id"]!!),
            bookId = BookId(savedStateHandle["book_id"]!!),
            chapterId = ChapterId(savedStateHandle["chapter_id"]!!),
            commentId = savedStateHandle["comment_id"]!!,
            replyCommentId = savedStateHandle["reply_id"]
        )

    /**
     * Screen actions: the close and community-rules actions go to the given callbacks, the rest
     * change the state or send the report.
     */
    internal fun handle(action: ReportAction, openCommunityRules: () -> Any?, onClose: () -> Unit) {
        // The when covers every ReportAction; submit and retry share one path, so a retry resends
        // the same reportArg with whichever reason is currently selected.
        when (action) {
            is ReportAction.ReasonSelectedAction -> reduceState { copy(selectedReason = action.reason) }
            ReportAction.DismissAction -> reduceState { copy(showErrorDialog = false) }
            ReportAction.CloseAction -> onClose()
            ReportAction.ConfirmAction -> openCommunityRules()
            ReportAction.SubmitAction, ReportAction.RetryAction -> sendReport()
        }
    }

    fun sendReport() {
        // Each call launches its own coroutine in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            val selectedReason = currentState.selectedReason
            val replyCommentId = reportArg.replyCommentId
            val analyticsManager = commentsAnalytics.analyticsManager
            // A reported reply is logged as the comment, with its parent comment as the thread.
            if (replyCommentId != null) {
                analyticsManager.logEvent(
                    "click_submit_report",
                    "comment_report",
                    mapOf(
                        "user_id" to Event.Param.IdParam(reportArg.userId.value),
                        "book_id" to Event.Param.IdParam(reportArg.bookId.value),
                        "chapter_id" to Event.Param.IdParam(reportArg.chapterId.value),
                        "comment_id" to Event.Param.IdParam(replyCommentId),
                        "thread_id" to Event.Param.IdParam(reportArg.commentId),
                        "reason_type" to Event.Param.IdParam(selectedReason.internalId),
                        "context" to Event.Param.IdParam(AnalyticsManager.contextName(screenContext))
                    )
                )
            } else {
                // For a top-level comment the event has no thread_id and comment_id is the
                // reported comment, e.g. comment_id c3 with no reply logs comment_id c3 alone.
                analyticsManager.logEvent(
                    "click_submit_report",
                    "comment_report",
                    mapOf(
                        "user_id" to Event.Param.IdParam(reportArg.userId.value),
                        "book_id" to Event.Param.IdParam(reportArg.bookId.value),
                        "chapter_id" to Event.Param.IdParam(reportArg.chapterId.value),
                        "comment_id" to Event.Param.IdParam(reportArg.commentId),
                        "reason_type" to Event.Param.IdParam(selectedReason.internalId),
                        "context" to Event.Param.IdParam(AnalyticsManager.contextName(screenContext))
                    )
                )
            }
            // The loading flag is set before the use-case call and cleared in both outcomes below.
            reduceState { copy(isLoading = true) }
            val result = reportUseCase.execute(ReportUseCase.ReportParam(reportArg, currentState.selectedReason))
            if (result.isSuccess()) {
                result.getOrNull()
                // closeScreen is a flag for the screen to observe; nothing here resets it.
                reduceState { copy(isLoading = false, closeScreen = true) }
            } else {
                useCaseExecutor.uiErrorMapper.map(result.exceptionOrNull()!!)
                // The dialog stays until DismissAction clears it; a retry does not clear it by
                // itself.
                reduceState { copy(isLoading = false, showErrorDialog = true) }
            }
        }
    }
}
