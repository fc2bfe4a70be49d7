package io.book.marketplace.ui.feature.comments.thread

import analytics.CommentsAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.data.feature.inbox.InboxRepositoryImpl
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.CommentsRepository
import io.book.marketplace.domain.feature.comments.model.CommentReplies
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
    init = ThreadState(
        null, null, false, false, null, MessageFieldState(""), null, emptyList(), null, null, null, null, null
    )
) {

    val threadArgs = ThreadArgs(
        bookId = BookId(savedStateHandle.get<String>("id")!!),
        chapterId = ChapterId(savedStateHandle.get<String>("chapter_id")!!),
        commentId = savedStateHandle.get<String>("comment_id")!!,
    )

    val uiState: StateFlow<ThreadViewState> =
        stateFlow.map { viewState ->
            ThreadViewState(viewState = viewState)
        }.stateInScope(viewModelScope, initial = ThreadViewState.Empty)

    init {
        observeProfileIdChangesUseCase
            .execute()
            .map<UserId?, Unit> { userId ->
                val isAuthorized = userId != null

                if (isAuthorized) {
                    loadCommentReplies(userId)
                } else {
                    reduceState(::setRepliesLoadingFailed)
                }

                reduceState { state ->
                    state.copy(
                        isAuthorized = isAuthorized,
                    )
                }
            }.launchIn(viewModelScope)

        updateStateOnEach(
            ::clearProfileReference,
            kotlinx.coroutines.flow.O_2(subscribeToProfileUpdatesUseCase.execute().ignoreExceptions()),
        )

        commentsRepository.observeComments()
            .map {
                reduceState(::clearUserComments)
            }.launchIn(viewModelScope)
    }

    fun isProfileLoaded(): Boolean {
        val isLoaded = currentState.isAuthorized == true

        if (!isLoaded) {
            reduceState { state ->
                state.copy(
                    changeProfileDialog = Unit
                )
            }
        }

        return isLoaded
    }

    fun loadCommentReplies(myUserId: UserId?) {
        viewModelScope.launch {
            reduceState(::setNonBlockingState)

            val result = getCommentRepliesUseCase(
                GetCommentRepliesUseCase.Param(
                    bookId = threadArgs.bookId,
                    chapterId = threadArgs.chapterId,
                    commentId = threadArgs.commentId,
                ),
            )

            if (result.isSuccess) {
                val replies = result.unwrap()

                reduceState { applyLoadedReplies(replies, this@ThreadViewModel, it) }

                // The thread's own author has read the replies, so the inbox counter is reset
                if (myUserId != null && myUserId == replies.comment.profile.id) {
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
                useCaseExecutor.errorHandler.handleError(result.exceptionOrNull()!!)
                reduceState(::setRepliesLoadingFailed)
            }
        }
    }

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
