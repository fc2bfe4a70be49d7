/*
 * Holds the state of one comment thread screen: the comment, its replies, loading and error flags,
 * authorization and one-shot events such as opening authorization. The thread is chosen by three
 * saved-state arguments read once at construction. Profile flows started in init drive the first
 * reply load, and every change goes through reduceState on the shared ThreadState. Send, delete,
 * like and block operations are delegated to short-lived helper objects that receive this view
 * model and work on its repositories and state, while uiState is built from stateFlow by
 * ThreadFlowCollector.
 */
package io.book.marketplace.ui.feature.comments.thread

import analytics.CommentsAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.base.utils.toStateFlow
import io.book.marketplace.data.feature.inbox.InboxRepositoryImpl
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.CommentsRepository
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentReplies
import io.book.marketplace.domain.feature.comments.model.CommentReply
import io.book.marketplace.domain.feature.comments.reply.GetCommentRepliesUseCase
import io.book.marketplace.domain.feature.inbox.model.InboxRequest
import io.book.marketplace.domain.feature.myprofile.ObserveDistinctProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.common.UseCaseExecutor
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.comment.ui.MessageFieldState
import result.exceptionOrNull
import result.isSuccess
import result.unwrap

class ThreadViewModel(
    savedStateHandle: SavedStateHandle,
    observeProfileIdChangesUseCase: ObserveDistinctProfileIdUseCase,
    val inboxRepository: InboxRepositoryImpl,
    val getCommentRepliesUseCase: GetCommentRepliesUseCase,
    val commentsRepository: CommentsRepository,
    subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    val useCaseExecutor: UseCaseExecutor,
    val commentsAnalytics: CommentsAnalytics
) : StateViewModel<ThreadState>(
    ThreadState(
        null, null, false, false, null, MessageFieldState(""), null, emptyList(), null, null, null, null, null
    )
) {

    /**
     * The three keys must be present in the saved state; a missing one makes the non-null
     * assertion throw, and the view model cannot be created.
     */
    val threadArgs = ThreadArgs(
        bookId = BookId(savedStateHandle.get<String>("id")!!),
        chapterId = ChapterId(savedStateHandle.get<String>("chapter_id")!!),
        commentId = savedStateHandle.get<String>("comment_id")!!,
    )

    /**
     * Until the collector emits, subscribers see ThreadViewState.Empty; each emitted value is then
     * cast to ThreadViewState.
     */
    val uiState: StateFlow<ThreadViewState> =
        ThreadFlowCollector(stateFlow, 0).map { viewState ->
            viewState as ThreadViewState
        }.toStateFlow(viewModelScope, ThreadViewState.Empty)

    init {
        // Each emitted user id either starts a reply load for that user or, when null, marks the
        // replies as failed; afterwards isAuthorized is set from the same id.
        observeProfileIdChangesUseCase
            .execute()
            .map<UserId?, Unit> { userId ->
                val isAuthorized = userId != null

                if (isAuthorized) {
                    loadCommentReplies(userId)
                } else {
                    reduceState { setRepliesLoadingFailed(this) }
                }

                reduceState {
                    copy(
                        isAuthorized = isAuthorized,
                    )
                }
            }.launchIn(viewModelScope)

        // A second source also writes isAuthorized, true while the profile is non-null, so
        // whichever flow emits last decides the value.
        updateStateOnEach(
            { isAuthorized: Boolean -> copy(isAuthorized = isAuthorized) },
            subscribeToProfileUpdatesUseCase.execute().ignoreExceptions().map { profile -> profile != null },
        )
    }

    fun isProfileLoaded(): Boolean {
        // isAuthorized is compared with true, so its initial null counts as not loaded and also
        // triggers the openAuthorization event.
        val isLoaded = currentState.isAuthorized == true

        if (!isLoaded) {
            reduceState {
                copy(
                    openAuthorization = Unit
                )
            }
        }

        return isLoaded
    }

    fun loadCommentReplies(myUserId: UserId?) {
        viewModelScope.launch {
            // Each load restarts from non-blocking loading with isError cleared, so a retry hides
            // the previous failure while it runs.
            reduceState { setNonBlockingState(this) }

            val result = getCommentRepliesUseCase.execute(
                GetCommentRepliesUseCase.Param(
                    bookId = threadArgs.bookId,
                    chapterId = threadArgs.chapterId,
                    commentId = threadArgs.commentId,
                ),
            )

            if (result.isSuccess) {
                val replies = result.unwrap()

                reduceState { applyLoadedReplies(replies, this@ThreadViewModel, this) }

                // The thread's own author has read the replies, so the inbox counter is reset
                if (myUserId != null && myUserId == replies.comment.profile.id) {
                    // The reset runs in its own coroutine, so the reply load ends without waiting
                    // for the inbox request.
                    viewModelScope.launch {
                        inboxRepository.resetUnread(
                            InboxRequest(
                                replies.comment.content.bookId,
                                replies.comment.content.chapterId,
                                replies.comment.content.id,
                            )
                        )
                    }
                }
            } else {
                useCaseExecutor.uiErrorMapper.map(result.exceptionOrNull()!!)
                // Failure clears loading and sets isError, the same state that init sets for a
                // user who is not signed in.
                reduceState { setRepliesLoadingFailed(this) }
            }
        }
    }

    /** Runs a screen action through ThreadActionHandler; Retry reloads the replies. */
    fun onAction(action: ThreadAction) {
        // The retry callback passes a null user id, so reloading from here never resets the inbox
        // counter.
        ThreadActionHandler({ loadCommentReplies(null) }, 0, null, this)(action)
    }

    /**
     * Each operation builds a new helper bound to this view model; the like and block helpers also
     * receive viewModelScope.
     */
    suspend fun sendMessage() = SendMessageCoroutine(this).run()

    suspend fun likeComment(comment: Comment, newIsLiked: Boolean) = ChangeCommentLikeAction(this, comment, newIsLiked)(viewModelScope)

    suspend fun likeReply(reply: CommentReply, newIsLiked: Boolean) = ChangeReplyLikeAction(this, reply, newIsLiked)(viewModelScope)

    suspend fun deleteReply(reply: CommentReply) = DeleteReplyCoroutine(this, reply).run()

    suspend fun loadUser(userId: UserId) = BlockUserAction(this, userId)(viewModelScope)

    private fun setNonBlockingState(state: ThreadState) =
        state.copy(
            loading = ExecutionMode.NON_BLOCKING,
            isError = false
        )

    private fun setRepliesLoadingFailed(state: ThreadState) =
        state.copy(
            loading = null,
            isError = true
        )

    private fun applyLoadedReplies(
        replies: CommentReplies,
        viewModel: ThreadViewModel,
        state: ThreadState
    ): ThreadState {
        // Replies written by blocked users are hidden
        val blockedUserIds = viewModel.commentsRepository.getBlockedUserIds()
        // The blocked ids are read from the repository every time this reducer runs. For example,
        // with replies by users 1, 2 and 3 and user 2 blocked, only the replies of users 1 and 3
        // are kept.
        val filteredReplies = replies.replies.filterNot { reply ->
            blockedUserIds.any { it == reply.profile.id }
        }
        return state.copy(
            loading = null,
            comment = replies.comment,
            replies = filteredReplies
        )
    }
}
