/*
 * Drives the comments screen for one book chapter. It holds a CommentsState, exposes it mapped to
 * UI state, and turns screen actions into state changes, analytics events and repository calls.
 * The book and chapter ids are read from saved state at construction and are sent with every load,
 * like and delete. Profile-id changes and each emission of the repository's comment stream call
 * refresh, which loads with the current order and drops comments by blocked users. Navigation and
 * dialogs are fields in the state that the screen clears again through NavigationHandled or
 * Dismiss.
 */
package io.book.marketplace.ui.feature.comments.comments

import analytics.CommentsAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.domain.base.observe
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.comment.GetCommentsUseCase
import io.book.marketplace.domain.feature.comments.comment.SendCommentUseCase
import io.book.marketplace.domain.feature.comments.CommentsRepository
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import io.book.marketplace.domain.feature.comments.model.ReportArg
import app.comment.ui.MessageFieldState
import io.book.marketplace.domain.feature.myprofile.ObserveDistinctProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.common.UseCaseExecutor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import result.Result as DataResult

internal class CommentsViewModel(
    savedStateHandle: SavedStateHandle,
    observeProfileIdChangesUseCase: ObserveDistinctProfileIdUseCase,
    val getCommentsUseCase: GetCommentsUseCase,
    val sendCommentUseCase: SendCommentUseCase,
    val commentsRepository: CommentsRepository,
    subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    val useCaseExecutor: UseCaseExecutor,
    val commentsAnalytics: CommentsAnalytics
) : StateViewModel<CommentsState>(CommentsState.Initial) {

    /**
     * The !! throws at construction if the "id" or "chapter_id" argument is missing, so the screen
     * must always be opened with both.
     */
    val bookId = BookId(savedStateHandle.get<String>("id")!!)
    val chapterId = ChapterId(savedStateHandle.get<String>("chapter_id")!!)

    /**
     * Before the first mapped emission, collectors get the mapped Initial state as the start
     * value.
     */
    val uiState = stateFlow
        .map { it.toUiState() }
        .stateInScope(viewModelScope, CommentsState.Initial.toUiState())

    init {
        // A different profile id can change which comments and likes come back, so each emission
        // triggers a reload.
        observeProfileIdChangesUseCase.observe()
            .ignoreExceptions()
            .onEach { refresh() }
            .launchIn(viewModelScope)

        // Authorization is derived only from whether the observed profile is non-null.
        updateStateOnEach(
            { isAuthorized: Boolean -> copy(isAuthorized = isAuthorized) },
            subscribeToProfileUpdatesUseCase.observe().ignoreExceptions().map { profile -> profile != null }
        )

        // Any change the repository reports, such as a like or block, triggers a full reload
        // instead of a local patch.
        commentsRepository.observeComments()
            .onEach {
                refresh()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Runs on each successful load and uses the blocked list as it stands then. For example, with
     * blocked ids [u2] and comments by u1, u2, u1, the two comments by u1 remain.
     */
    fun filterBlockedComments(comments: List<Comment>): List<Comment> {
        val blockedUserIds = commentsRepository.getBlockedUserIds()
        val filtered = comments.filterNot { comment ->
            blockedUserIds.any { it == comment.profile.id }
        }
        return filtered
    }

    fun checkAuthorized(): Boolean {
        // Anything but true counts as signed out. The screen is then asked to open authorization,
        // and the caller's action is dropped.
        val isAuthorized = currentState.isAuthorized == true
        if (!isAuthorized) {
            reduceState { copy(openAuthorization = Unit) }
        }
        return isAuthorized
    }

    /** The reload running; a newer one cancels it, so an older answer (in the order before) cannot land last. */
    private var refreshJob: Job? = null

    fun refresh() {
        viewModelScope.launch {
            // The count is read before the new load, so it reports the total held by the previous
            // state.
            commentsAnalytics.updateCommentsCount(currentState.totalCommentsCount)
        }
        // Cancelling before relaunching means at most one reload writes its result, even when
        // refresh is called several times in a row.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // isFullyLoaded is reset because a fresh first page restarts pagination.
            reduceState {
                // The error flag is cleared so a retry does not leave an earlier error visible.
                copy(loading = ExecutionMode.NON_BLOCKING, isError = false, isFullyLoaded = false)
            }
            // A null commentId requests the top-level list. The order is read here, so ChangeOrder
            // must store the new order before it calls refresh.
            val result = getCommentsUseCase.execute(
                GetCommentsUseCase.GetCommentsParam(
                    bookId = bookId,
                    chapterId = chapterId,
                    commentId = null,
                    order = currentState.commentOrder
                )
            )
            when (result) {
                is DataResult.Success -> {
                    val comments = result.data
                    reduceState { copy(loading = null, comments = filterBlockedComments(comments)) }
                }
                is DataResult.Failure -> reduceState { copy(loading = null, isError = true) }
            }
        }
    }


    /**
     * Runs an action of the screen, with the rules of CommentsActionListener's comments branch:
     * liking, reporting and sending ask for a signed-in reader first.
     */
    fun emitEvent(action: CommentsAction) {
        val state = currentState
        when (action) {
            CommentsAction.Retry -> refresh()
            CommentsAction.LoadMore -> {
                // The next page follows the last loaded comment; none is asked for while a load runs.
                val lastCommentId = state.comments.lastOrNull()?.content?.id
                // Any running load, full list or further page, blocks this, as does an empty list
                // or one already fully loaded.
                if (!state.isFullyLoaded && state.loading == null && !state.isLoadingPagination && lastCommentId != null) {
                    viewModelScope.launch { loadPagination(lastCommentId) }
                }
            }
            is CommentsAction.ChangeOrder -> {
                if (state.commentOrder != action.order && state.loading == null && !state.isLoadingPagination) {
                    // Analytics sends "hot" for HOTTEST and "new" for every other order.
                    val order = if (action.order == CommentOrder.HOTTEST) "hot" else "new"
                    commentsAnalytics.analyticsManager.trackEvent("click_change_order", "comments",
                        mapOf("book_id" to bookId.value, "order" to order))
                    reduceState { copy(commentOrder = action.order) }
                    refresh()
                }
            }
            // Longer messages are ignored
            is CommentsAction.ChangeText -> if (action.newValue.length <= 300) {
                // A 300-character value is stored. A 301-character one is dropped, and the field
                // keeps its previous text.
                reduceState { copy(messageFieldState = MessageFieldState(action.newValue)) }
            }
            CommentsAction.ClearText -> reduceState { copy(messageFieldState = MessageFieldState("")) }
            // The validity check runs first, so an invalid message never triggers the
            // authorization prompt.
            CommentsAction.Submit -> if (state.messageFieldState.isValid && checkAuthorized()) {
                commentsAnalytics.analyticsManager.trackEvent("click_send_comment", "comments",
                    mapOf("book_id" to bookId.value, "chapter_id" to chapterId.value))
                viewModelScope.launch { sendMessage() }
            }
            is CommentsAction.LikeComment -> if (checkAuthorized()) {
                val comment = action.comment
                // The like is applied locally before the repository call. For example, unliked
                // with 5 likes becomes liked with 6, and liked with 6 becomes unliked with 5.
                val liked = !comment.content.liked
                val likesCount = comment.content.likesCount + if (liked) 1 else -1
                val toggled = comment.copy(content = comment.content.copy(likesCount = likesCount, liked = liked))
                // Items are matched by equality with the comment as passed in. If the list has
                // already changed that comment, nothing is replaced.
                reduceState { copy(comments = comments.map { if (it == comment) toggled else it }) }
                if (liked) commentsAnalytics.trackLikeComment("comments", comment)
                changeCommentLike(comment, liked)
            }
            is CommentsAction.OpenProfile -> {
                commentsAnalytics.trackClickUserProfile("comments", action.comment)
                val profile = action.comment.profile
                // Authors and other readers open different profile destinations.
                reduceState { if (profile.bookAuthor) copy(openAuthorProfile = profile.id) else copy(openProfile = profile.id) }
            }
            is CommentsAction.ReplyToComment -> {
                commentsAnalytics.trackComment("click_replay", "comments", action.comment)
                reduceState { copy(openThread = action.comment) }
            }
            is CommentsAction.DeleteComment -> {
                commentsAnalytics.trackComment("click_delete", "comments", action.comment)
                deleteComment(action.comment)
            }
            is CommentsAction.ReportComment -> if (checkAuthorized()) {
                reduceState { copy(openReport = ReportArg(action.comment)) }
            }
            // BlockUser asks; OpenUserComments is the confirmed answer: the dialog closes and the user is blocked.
            is CommentsAction.BlockUser -> reduceState { copy(showUserBlockDialog = action.userId) }
            is CommentsAction.OpenUserComments -> {
                reduceState { copy(showUserBlockDialog = null) }
                blockUser(action.userId)
            }
            // Closes both dialogs at once, whichever one is shown.
            CommentsAction.Dismiss -> reduceState { copy(showErrorDialog = false, showUserBlockDialog = null) }
            CommentsAction.NavigationHandled -> reduceState {
                // Resets every navigation field this class sets, once the screen has acted on it.
                copy(openAuthorization = null, openProfile = null, openAuthorProfile = null, openThread = null, openReport = null)
            }
            else -> Unit
        }
    }

    fun blockUser(userId: UserId) {
        viewModelScope.launch {
            // The refresh after blocking reloads, and filterBlockedComments then reads the updated
            // blocked list.
            commentsRepository.blockUser(userId)
            refresh()
        }
    }

    /**
     * Only persists the like. The list shown on screen was already updated by emitEvent.
     */
    fun changeCommentLike(comment: Comment, newIsLiked: Boolean) {
        viewModelScope.launch {
            commentsRepository.setCommentLiked(
                bookId,
                chapterId,
                comment.content.id,
                newIsLiked
            )
        }
    }

    fun deleteComment(comment: Comment) {
        viewModelScope.launch {
            // BLOCKING, unlike the NON_BLOCKING used by refresh, holds the screen while the delete
            // runs.
            reduceState { copy(loading = ExecutionMode.BLOCKING) }
            val result = commentsRepository.deleteComment(bookId, chapterId, comment.content.id)
            if (result.isSuccess) {
                // The minus operator removes the first element equal to the deleted comment. The
                // list is not reloaded here.
                reduceState { copy(loading = null, comments = comments - comment) }
            } else {
                // On failure the comment stays in the list, and the error dialog stays up until
                // Dismiss.
                reduceState { copy(loading = null, showErrorDialog = true) }
            }
        }
    }
}
