/*
 * One callable does two jobs, chosen by kind. With kind 0 it treats its argument as a ThreadAction
 * and dispatches it. With any other kind it treats the argument as a ReaderState and returns a
 * copy whose chapters drawer is opened from the three captured values. The any fields are read as
 * different types on each path. For actions, any1 is a retry function, any2 a RankingMenuAction
 * and any3 the ThreadViewModel. For the reader path they are the book, the chapter list and the
 * selected chapter. Most actions change state through viewModel.reduceState, and suspend work is
 * launched in viewModelScope after the state change.
 */
package io.book.marketplace.ui.feature.comments.thread

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.analytics.model.Event.Param.IdParam
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.feature.chapters.SelectedChapter
import io.book.marketplace.domain.feature.chapter.model.Chapter
import io.book.marketplace.ui.feature.reader.ReaderState
import io.book.marketplace.ui.navigation.RankingMenuAction
import kotlinx.coroutines.launch

/**
 * A mismatch between kind and the values passed as any1 to any3 surfaces as ClassCastException
 * only when invoke takes the matching path.
 */
class ThreadActionHandler(val any1: Any?, val kind: Int, val any2: Any?, val any3: Any?) : (Any?) -> Any? {

    override fun invoke(oAction: Any?): Any? {
        return when (kind) {
            0 -> {
                val action = oAction as ThreadAction
                // onAction returns Unit, so the kind 0 path always gives Unit back to the caller.
                onAction(action)
            }
            else -> {
                // copy replaces only chaptersDrawerState; every other reader field is carried
                // over.
                val state = oAction as ReaderState
                @Suppress("UNCHECKED_CAST")
                state.copy(
                    chaptersDrawerState = ReaderState.ChaptersDrawerState.Opened(
                        any1 as BookExtended, any2 as List<Chapter>, any3 as SelectedChapter
                    )
                )
            }
        }
    }

    private fun onAction (action: ThreadAction) {
        when (action) {

            // Retry never touches the view model. It calls any1 directly, so a kind 0 handler must
            // be built with a no-argument function in any1.
            ThreadAction.Retry -> {
                @Suppress("UNCHECKED_CAST")
                val _reload = any1 as () -> Unit

                _reload.invoke()
            }

            // Navigate is forwarded to the RankingMenuAction in any2, which is invoked with no
            // arguments.
            ThreadAction.Navigate -> {
                val onNavigateResult = any2 as RankingMenuAction
                onNavigateResult.invoke()
            }

            // Remaining actions are handled by the view model
            else -> {
                // This cast runs only for actions other than Retry and Navigate.
                val viewModel = any3 as ThreadViewModel
                val commentsAnalytics = viewModel.commentsAnalytics

                when (action) {

                    // Global

                    ThreadAction.OpenReplyEditor -> {
                        // Opening the reply editor only logs a page-open event for "thread"; no
                        // state changes.
                        commentsAnalytics.analyticsManager.logPageOpen(null, "thread")
                    }

                    ThreadAction.Refresh -> viewModel.loadCommentReplies(null)

                    ThreadAction.Reload -> {
                        // Reload only clears isError. MappedFlowCollector then stops mapping this
                        // state to Initial.
                        viewModel.reduceState { copy(isError = false) }
                    }

                    ThreadAction.Back -> {
                        // closeScreen is set to Unit. Nothing in this handler resets it.
                        viewModel.reduceState { copy(closeScreen = Unit) }
                    }

                    ThreadAction.OpenSettings -> {
                        // OpenSettings clears openAuthorization.
                        viewModel.reduceState { copy(openAuthorization = null) }
                    }

                    ThreadAction.Submit -> {
                        // Submit clears openReport, which EditComment and EditReply set.
                        viewModel.reduceState { copy(openReport = null) }
                    }

                    ThreadAction.NavigationHandled -> {
                        // Both targets are cleared together because either author click sets
                        // exactly one of them.
                        viewModel.reduceState { copy(openProfile = null, openAuthorProfile = null) }
                    }

                    ThreadAction.Dismiss -> {
                        // Dismiss closes both the error dialog and the user-block dialog opened by
                        // RequestLogin.
                        viewModel.reduceState { copy(showErrorDialog = false, showUserBlockDialog = null) }
                    }

                    // Reply message (input)

                    ThreadAction.SendReply -> {
                        // Both checks must pass, otherwise SendReply does nothing at all: no
                        // loading state and no analytics event.
                        if (viewModel.currentState.messageFieldState.isValid && viewModel.isProfileLoaded()) {
                            // Setting BLOCKING first makes MappedFlowCollector emit Success with
                            // isLoading true while sendMessage runs. This handler does not reset
                            // it.
                            viewModel.reduceState { copy(loading = ExecutionMode.BLOCKING) }

                            val threadArgs = viewModel.threadArgs
                            commentsAnalytics.trackSendReply(
                                "thread",
                                threadArgs.bookId,
                                threadArgs.chapterId,
                                threadArgs.commentId
                            )

                            // The coroutine starts after the state change and the analytics call
                            // have already run synchronously.
                            viewModel.viewModelScope.launch { viewModel.sendMessage() }
                        }
                    }

                    is ThreadAction.ChangeInput -> {
                        val newValue = action.newValue
                        // Overlong input is dropped, not truncated. A 301-character value leaves
                        // the field holding its previous text.
                        if (newValue.length <= 300) {
                            viewModel.reduceState {
                                copy(messageFieldState = messageFieldState.copy(text = newValue))
                            }
                        }
                    }

                    // Comment

                    is ThreadAction.LikeComment -> {
                        val comment = action.comment
                        if (viewModel.isProfileLoaded()) {
                            val content = comment.content
                            // The like is toggled in state before the server call. Liked false
                            // with 10 likes becomes liked true with 11; tapping again from true
                            // with 11 gives false with 10.
                            val liked = content.liked.not()
                            val likesCount = content.likesCount + (if (liked) +1 else -1)

                            viewModel.reduceState {
                                // The new comment is built from the action's comment, not from
                                // currentState.comment, so it replaces whatever the state held.
                                copy(comment = comment.copy(content = content.copy(likesCount = likesCount, liked = liked)))
                            }

                            if (liked) {
                                // Only a like is tracked; an unlike sends no analytics event.
                                commentsAnalytics.trackLikeComment("thread", comment)
                            }

                            // likeComment receives the comment as it was before the toggle,
                            // together with the new liked value.
                            viewModel.viewModelScope.launch { viewModel.likeComment(comment, liked) }
                        }
                    }

                    is ThreadAction.ShareComment -> {
                        val comment = action.comment
                        commentsAnalytics.trackShare("thread", comment)
                    }

                    ThreadAction.ClickCommentAuthor -> {
                        // The author comes from the current state. With no comment loaded, nothing
                        // happens, not even the analytics event.
                        val comment = viewModel.currentState.comment
                        if (comment != null) {
                            commentsAnalytics.trackClickUserProfile("thread", comment)
                            val profile = comment.profile
                            // A book author opens openAuthorProfile; anyone else opens
                            // openProfile. Only one of the two is set.
                            if (profile.bookAuthor) {
                                viewModel.reduceState { copy(openAuthorProfile = profile.id) }
                            } else {
                                viewModel.reduceState { copy(openProfile = profile.id) }
                            }
                        }
                    }

                    is ThreadAction.EditComment -> {
                        val comment = action.comment
                        if (viewModel.isProfileLoaded()) {
                            // EditComment sets openReport to a ReportArg wrapping the comment, and
                            // only when the profile is loaded.
                            viewModel.reduceState { copy(openReport = ReportArg(comment)) }
                        }
                    }

                    // Reply (comment thread)

                    is ThreadAction.LikeReply -> {
                        val reply = action.reply
                        if (viewModel.isProfileLoaded()) {
                            val content = reply.content
                            val liked = reply.content.liked.not()
                            val likesCount = content.likesCount + (if (liked) +1 else -1)

                            // Only a reply in state.replies equal to the one in the action is
                            // replaced; a stale one (a second tap before the list recomposes)
                            // leaves the list as it is.
                            val replies = viewModel.currentState.replies.map {
                                // Matching uses equals, so several equal entries in replies would
                                // all be replaced.
                                if (it != reply) it else
                                    reply.copy(
                                        content = content.copy(
                                            likesCount = likesCount,
                                            liked = liked
                                        )
                                    )
                            }
                            viewModel.reduceState { copy(replies = replies) }

                            if (liked) {
                                // user_id here is the reply author's profile id, and thread_id is
                                // the comment id the reply belongs to.
                                commentsAnalytics.analyticsManager.trackEvent(
                                    "click_like_comment",
                                    "thread",
                                    mapOf(
                                        "user_id" to IdParam(reply.profile.id.value),
                                        "book_id" to IdParam(reply.content.bookId.value),
                                        "chapter_id" to IdParam(reply.content.chapterId.value),
                                        "comment_id" to IdParam(reply.content.id),
                                        "thread_id" to IdParam(reply.content.commentId)
                                    )
                                )
                            }

                            // likeReply gets the reply as it was before the toggle, together with
                            // the new liked value.
                            viewModel.viewModelScope.launch { viewModel.likeReply(reply, liked) }
                        }
                    }

                    is ThreadAction.ClickReplyAuthor -> {
                        val reply = action.commentReply

                        // Unlike ClickCommentAuthor, this needs no state lookup; it always logs
                        // the event and then sets a navigation target.
                        commentsAnalytics.analyticsManager.trackEvent(
                            "click_user_profile",
                            "thread",
                            mapOf(
                                "user_id" to IdParam(reply.profile.id.value),
                                "book_id" to IdParam(reply.content.bookId.value),
                                "chapter_id" to IdParam(reply.content.chapterId.value),
                                "comment_id" to IdParam(reply.content.id),
                                "thread_id" to IdParam(reply.content.commentId)
                            )
                        )

                        val profile = reply.profile
                        if (profile.bookAuthor) {
                            viewModel.reduceState { copy(openAuthorProfile = profile.id) }
                        } else {
                            viewModel.reduceState { copy(openProfile = profile.id) }
                        }
                    }

                    is ThreadAction.DeleteReply -> {
                        val reply = action.commentReply

                        // This event carries no user_id, and no profile check guards deletion. The
                        // reply stays in state.replies here; any removal is left to deleteReply.
                        commentsAnalytics.analyticsManager.trackEvent(
                            "click_delete",
                            "thread",
                            mapOf(
                                "book_id" to IdParam(reply.content.bookId.value),
                                "chapter_id" to IdParam(reply.content.chapterId.value),
                                "comment_id" to IdParam(reply.content.id),
                                "thread_id" to IdParam(reply.content.commentId)
                            )
                        )

                        viewModel.viewModelScope.launch {
                            viewModel.deleteReply(reply)
                        }
                    }

                    is ThreadAction.EditReply -> {
                        val reply = action.commentReply
                        if (viewModel.isProfileLoaded()) {
                            // This mirrors EditComment, wrapping the reply in ReportArg; Submit
                            // clears it.
                            viewModel.reduceState { copy(openReport = ReportArg(reply)) }
                        }
                    }

                    // User dialog

                    is ThreadAction.RequestLogin -> {
                        // The dialog stays open until Dismiss or LoadUser clears
                        // showUserBlockDialog.
                        viewModel.reduceState { copy(showUserBlockDialog = action.userId) }
                    }

                    is ThreadAction.LoadUser -> {
                        val userId = action.userId
                        // The dialog is closed before loadUser is launched, so it disappears even
                        // while the load is still running.
                        viewModel.reduceState { copy(showUserBlockDialog = null) }

                        viewModel.viewModelScope.launch {
                            viewModel.loadUser(userId)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
