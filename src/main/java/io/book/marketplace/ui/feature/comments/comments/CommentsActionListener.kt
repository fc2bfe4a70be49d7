/*
 * Routes the actions of three different screens through one function object, and kind decides
 * which types its constructor arguments are treated as. Each branch casts the incoming action and
 * the stored source, callback and target to the types it expects, so a kind paired with the wrong
 * arguments fails with ClassCastException at the first cast. In the comments branch most work goes
 * through CommentsViewModel: reduceState applies state changes, refresh reloads, and coroutines
 * launched in its viewModelScope carry the suspended work. The contact support branch forwards to
 * the stored lambdas or the view model, and the last branch registers author items in a lazy list.
 */
package io.book.marketplace.ui.feature.comments.comments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.viewModelScope

import io.book.marketplace.domain.feature.comments.model.CommentOrder
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.ui.feature.contactsupport.ContactSupportState
import io.book.marketplace.ui.feature.contactsupport.ContactSupportViewModel
import io.book.marketplace.ui.feature.discover.standardtab.AuthorItemsLambda
import io.book.marketplace.ui.feature.discover.standardtab.ItemTypeLookup
import io.book.marketplace.ui.feature.discover.standardtab.NoContentTypeLambda
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabState
import io.book.marketplace.ui.navigation.NavigationCommand

import kotlinx.coroutines.launch

/**
 * Shared handler selected by [kind]: 0 handles comments screen actions, 1 handles contact support
 * actions, anything else fills the discover authors row.
 */
class CommentsActionListener(
    private val kind: Int,
    private val callback: Function<*>,
    private val source: Any,
    private val target: Any,
) : (Any) -> Unit {

    /**
     * The action's type must match kind: CommentsAction for 0, ContactSupportState for 1 and
     * LazyListScope otherwise; any other pairing throws at the cast.
     */
    override fun invoke(action: Any) {
        when (kind) {
            0 -> {
                action as CommentsAction
                when {
                    // Refresh and HideHelp are resolved before target is cast, so these two need
                    // only source and callback and never touch the view model.
                    action == CommentsAction.Refresh -> (source as Function0<*>).invoke()
                    action == CommentsAction.HideHelp -> (callback as NavigationCommand).invoke()
                    else -> {
                        target as CommentsViewModel
                        val analytics = target.commentsAnalytics
                        when {
                            action == CommentsAction.ScreenShown -> analytics.tracker.trackScreen(null, "comments")

                            action == CommentsAction.Expand -> target.refresh()

                            action == CommentsAction.ShowHelp -> {
                                val state = target.state()
                                // Pages further only when the list is not fully loaded and neither
                                // a full load nor a pagination load is running. This stops a
                                // second request from starting while one is in flight.
                                if (!state.isFullyLoaded &&
                                    state.loading == null &&
                                    !state.isLoadingPagination
                                ) {
                                    // With an empty list firstOrNull gives null, so no topic id is
                                    // found and nothing is launched.
                                    val firstComment = state.comments.firstOrNull()
                                    val topicId = firstComment?.content?.id
                                    topicId?.let {
                                        target.viewModelScope.launch {
                                            loadMoreScrollCoroutine(target, topicId)
                                        }
                                    }
                                }
                            }

                            // Retry, LoadMore, the first Submit match, Cancel and Back pass a
                            // fixed value to reduceState; what changes is decided by the reducer,
                            // not here.
                            action == CommentsAction.Retry -> target.reduceState(StateReducer.Initial)

                            action == CommentsAction.LoadMore -> target.reduceState(ReaderEvent.LoadMore)

                            action == CommentsAction.Submit -> target.reduceState(androidx.navigation.compose.C_2(8))

                            action == CommentsAction.Cancel -> target.reduceState(NavArgument.Cancel)

                            action == CommentsAction.Back -> target.reduceState(ReaderContent.Back)

                            action is CommentsAction.ChangeOrder -> {
                                val currentState = target.state()
                                val newOrder = action.order
                                // Choosing the order that is already active, or choosing while any
                                // load is running, is ignored without tracking or reloading.
                                if (currentState.commentOrder != newOrder && currentState.loading == null && !currentState.isLoadingPagination) {
                                    // This when is exhaustive over both CommentOrder values, so
                                    // adding a value breaks compilation here until it gets an
                                    // analytics string.
                                    val orderValue = when (newOrder) {
                                        CommentOrder.HOTTEST -> "hot"
                                        CommentOrder.NEWEST -> "new"
                                    }
                                    analytics.tracker.trackEvent(
                                        "click_change_order",
                                        "comments",
                                        mapOf("book_id" to target.bookId.value, "order" to orderValue),
                                        false
                                    )
                                    // The new order is reduced into state before refresh is
                                    // called, so the state already holds it when the reload
                                    // starts.
                                    target.reduceState(ComponentConfig.ChangeOrder(newOrder))
                                    target.refresh()
                                }
                            }

                            // A 300-character value is stored; a 301-character one is dropped and
                            // the field keeps its previous text.
                            action is CommentsAction.ChangeText -> {
                                // Longer messages are ignored
                                if (action.newValue.length <= 300) {
                                    target.reduceState(StateUpdater.ChangeText(action.newValue))
                                }
                            }

                            action == CommentsAction.Submit -> {
                                if (target.state().messageFieldState.isValid && target.checkAuthorized()) {
                                    target.reduceState(ReportErrorEffect.ShowTopicAuthorization)
                                    analytics.trackSendComment(
                                        "comments", target.bookId, target.chapterId, null
                                    )
                                    target.viewModelScope.launch {
                                        sendMessageContinuation(target)
                                    }
                                }
                            }

                            action is CommentsAction.LikeComment -> {
                                val comment = action.comment
                                // When checkAuthorized returns false, nothing else happens: no
                                // state change, no analytics and no request.
                                if (target.checkAuthorized()) {
                                    val content = comment.content
                                    val liked = comment.content.liked
                                    val newLiked = !liked
                                    val likesCount = content.likesCount
                                    // The update is optimistic. For example, an unliked comment
                                    // with 5 likes becomes liked with 6, and a liked one with 5
                                    // becomes unliked with 4, before the request runs.
                                    val newLikesCount = if (!liked) likesCount + 1 else likesCount - 1
                                    // Matching uses equality, so every element equal to the tapped
                                    // comment is replaced and all others are kept as they are.
                                    val comments = target.state().comments.map { if (it != comment) it else comment.copy(
                                        content = content.copy(likesCount = newLikesCount, liked = newLiked)
                                    ) }
                                    target.reduceState(CommentsUpdate(comments))
                                    // Only liking is tracked; removing a like sends no analytics
                                    // event.
                                    if (!liked) {
                                        analytics.trackLike("comments", comment)
                                    }
                                    target.viewModelScope.launch {
                                        // The coroutine receives the original comment and the new
                                        // liked flag, not the updated copy held in state.
                                        toggleLikeCoroutine(target, comment, newLiked)
                                    }
                                }
                            }

                            action is CommentsAction.OpenProfile -> {
                                val comment = action.comment
                                analytics.trackOpenProfile("comments", comment)
                                // The profile's bookAuthor flag decides between the author profile
                                // reducer and the plain profile reducer.
                                if (comment.profile.bookAuthor) {
                                    target.reduceState(androidx.navigation.compose.z_2(comment, 4))
                                } else {
                                    target.reduceState(ProfileOpen(comment))
                                }
                            }

                            action is CommentsAction.ReplyToComment -> {
                                val comment = action.comment
                                // The event carries the user, book, chapter and comment ids taken
                                // from the comment being answered.
                                analytics.tracker.trackEvent(
                                    "click_replay",
                                    "comments",
                                    mapOf(
                                        "user_id" to comment.profile.id.value,
                                        "book_id" to comment.content.bookId.value,
                                        "chapter_id" to comment.content.chapterId.value,
                                        "comment_id" to comment.content.id
                                    ),
                                    false
                                )
                                target.reduceState(ThreadOpen(comment))
                            }

                            // Deletion has no authorization check and no local state change here;
                            // the list changes only through whatever the coroutine reduces.
                            action is CommentsAction.DeleteComment -> {
                                val comment = action.comment
                                analytics.trackDeleteComment("comments", comment)
                                target.viewModelScope.launch {
                                    deleteCommentCoroutine(target, comment)
                                }
                            }

                            action is CommentsAction.ReportComment -> {
                                if (target.checkAuthorized()) {
                                    target.reduceState(ReportOpen(action.comment))
                                }
                            }

                            action is CommentsAction.EditComment -> target.reduceState(CommentEdit(action))

                            action == CommentsAction.Collapse -> target.reduceState(CollapseReducer)

                            action is CommentsAction.OpenUserComments -> {
                                val userId = action.userId
                                // The reducer is applied synchronously, before the coroutine that
                                // loads that user's comments is launched.
                                target.reduceState(UserCommentsReducer)
                                target.viewModelScope.launch {
                                    openUserCommentsCoroutine(target, userId)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                action as ContactSupportState
                // InitialState and ErrorState run the stored lambdas, LoadingState starts the
                // email coroutine on the view model, and any other state does nothing.
                when (action) {
                    ContactSupportState.InitialState -> (source as Function0<*>).invoke()

                    ContactSupportState.ErrorState -> (callback as Function0<*>).invoke()

                    else -> {
                        target as ContactSupportViewModel
                        if (action == ContactSupportState.LoadingState) {
                            target.viewModelScope.launch {
                                target.openContactEmailCoroutine()
                            }
                        }
                    }
                }
            }
            else -> {
                // In this branch the action is the lazy list scope itself, and source must be an
                // Authors block.
                action as LazyListScope
                val authors = (source as DiscoverBlock.Authors).authors
                // With a null key, items are identified by position, so reordering authors does
                // not keep per-item state attached to the same author.
                action.items(
                    count = authors.size,
                    key = null,
                    contentType = ItemTypeLookup(NoContentTypeLambda, authors),
                    itemContent = AuthorItemsLambda(
                        authors,
                        callback as Function1<*, *>,
                        target as StandardTabState.Content
                    )
                )
            }
        }
    }
}
