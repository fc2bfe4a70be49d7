/*
 * Shows a book's comment list with a message field, driven by a view model's state and a single
 * action callback. CommentsRoute obtains the view model through Hilt, and CommentsViewModelScreen
 * collects its uiState. It routes Back and ShowHelp to navigation and sends every other action to
 * the view model. CommentsScreen picks a loading, retry or content view from the state. In the
 * content view, nullable navigation fields act as one-shot requests that are run and then
 * acknowledged. The list asks for more pages as the user scrolls, and the top bar offers two
 * sort-order tabs.
 */
package io.book.marketplace.ui.feature.comments.comments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.comment.ui.CommentItem
import app.comment.ui.SearchBar
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.ui.feature.comments.thread.ThreadArgs
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.ui.navigation.BookOrAuthorClickHandler as OpenAuthorProfileAction
import io.book.marketplace.ui.navigation.DiscoverMenuAction as OpenAuthorizationAction
import io.book.marketplace.ui.navigation.AccountMenuAction as OpenCommunityRulesAction
import io.book.marketplace.ui.navigation.SearchReplenishRoutes as OpenReportAction
import io.book.marketplace.ui.navigation.BookRoutes as OpenThreadAction
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.NoDataEmptyView
import io.book.marketplace.ui.uikit.showBadgeDialog
import io.book.marketplace.ui.uikit.showDecisionDialog
import io.book.marketplace.utils.ui.lastVisibleItemFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.reader.theme.ContentHorizontalPadding
import app.reader.theme.ContentVerticalPadding
import app.reader.theme.ScreenHorizontalPadding
import app.reader.theme.dividerColor

/**
 * Renders the loaded comments, turning each row callback into the matching CommentsAction, and
 * requests further pages while scrolling.
 */
@Composable
internal fun CommentsList(
    state: CommentsViewState.Success,
    actioner: (CommentsAction) -> Unit,
) {
    // The remembered list state keeps the scroll position across recompositions and is shared with
    // the paging effect below.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(vertical = ContentVerticalPadding),
    ) {
        // Keys keep each row's state attached to its comment when pages are appended or the order
        // changes; LazyColumn throws on duplicate keys, so the comment id must be unique within the
        // list.
        items(state.comments, key = { it.content.id }) { comment ->
            CommentItem(
                item = comment,
                onLikeClick = { actioner(CommentsAction.LikeComment(comment)) },
                onProfileClick = { actioner(CommentsAction.OpenProfile(comment)) },
                onReplyClick = { actioner(CommentsAction.ReplyToComment(comment)) },
                onDeleteClick = { actioner(CommentsAction.DeleteComment(comment)) },
                onReportClick = { actioner(CommentsAction.ReportComment(comment)) },
                onBlockUserClick = { actioner(CommentsAction.BlockUser(comment.profile.id)) },
                modifier = Modifier.padding(horizontal = ContentHorizontalPadding, vertical = ContentVerticalPadding),
            )
        }
    }
    // Requests the next page once the last loaded comment becomes visible.
    LaunchedEffect(state.comments) {
        // Maps the last visible index against the last loaded position: with 20 comments, index 19
        // gives true. distinctUntilChanged means only the false-to-true change sends LoadMore, not
        // every scroll frame. Because the effect is keyed on the comment list, a newly appended
        // page restarts it with the new size, so the trigger re-arms.
        lastVisibleItemFlow(listState)
            .map { it >= state.comments.size - 1 }
            .distinctUntilChanged()
            .collect { if (it) actioner(CommentsAction.LoadMore) }
    }
}

/**
 * Screen shell: the top bar is always shown, and the body depends on which CommentsViewState case
 * is current.
 */
@Composable
internal fun CommentsScreen(
    state: CommentsViewState,
    openProfile: (UserId) -> Unit,
    openAuthorProfile: (UserId) -> Unit,
    openThread: (ThreadArgs) -> Unit,
    openAuthorization: () -> Unit,
    openReport: (ReportArg) -> Unit,
    actioner: (CommentsAction) -> Unit,
) {
    // Keyed on Unit, so the message text is cleared once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        actioner(CommentsAction.ClearText)
    }
    Scaffold(
        topBar = {
            CommentsTopBar(state, actioner)
        },
        backgroundColor = MaterialTheme.colors.background,
        content = { paddingValues ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)) {
                when (state) {
                    // toUiState gives Empty while loading and Initial after an error.
                    CommentsViewState.Empty -> CircularProgress(modifier = Modifier.align(Alignment.Center))
                    // The retry view sends Retry, leaving the view model to reload the comments.
                    CommentsViewState.Initial -> EmptyViewWithRetry(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(horizontal = ScreenHorizontalPadding),
                        onRetryClick = { actioner(CommentsAction.Retry) },
                    )
                    is CommentsViewState.Success -> CommentsScreenContent(state, openProfile, openAuthorProfile,
                        openThread, openAuthorization, openReport, actioner)
                }
            }
        }
    )
}

/**
 * Connects the view model to the stateless screen, turning the navigation callbacks into the plain
 * function types CommentsScreen expects.
 */
@Composable
internal fun CommentsViewModelScreen(
    viewModel: CommentsViewModel,
    onBackPressed: () -> Unit,
    openProfile: (UserId) -> Unit,
    openAuthorProfile: OpenAuthorProfileAction,
    openThread: OpenThreadAction,
    openAuthorization: OpenAuthorizationAction,
    openCommunityRules: OpenCommunityRulesAction,
    openReport: OpenReportAction,
) {
    // Each new uiState value triggers recomposition of the whole screen with the latest state.
    val state by viewModel.uiState.collectAsState()
    CommentsScreen(
        state,
        openProfile = openProfile,
        openAuthorProfile = openAuthorProfile,
        openThread = openThread,
        openAuthorization = { openAuthorization() },
        openReport = openReport,
        actioner = { action ->
            when (action) {
                // Back and ShowHelp (the community rules) are handled by navigation here and never reach the
                // view model; every other event does.
                CommentsAction.Back -> onBackPressed()
                CommentsAction.ShowHelp -> openCommunityRules()
                else -> viewModel.emitEvent(action)
            }
        },
    )
}

/**
 * Navigation entry point. hiltViewModel ties the view model to the current ViewModelStoreOwner, so
 * the same instance survives recomposition and configuration changes.
 */
@Composable
internal fun CommentsRoute(
    onBackPressed: () -> Unit,
    openProfile: (UserId) -> Unit,
    openAuthorProfile: OpenAuthorProfileAction,
    openThread: OpenThreadAction,
    openAuthorization: OpenAuthorizationAction,
    openCommunityRules: OpenCommunityRulesAction,
    openReport: OpenReportAction,
) {
    val viewModel: CommentsViewModel = hiltViewModel()
    CommentsViewModelScreen(viewModel, onBackPressed, openProfile, openAuthorProfile, openThread,
        openAuthorization, openCommunityRules, openReport)
}

@Composable
internal fun CommentsScreenContent(
    state: CommentsViewState.Success,
    openProfile: (UserId) -> Unit,
    openAuthorProfile: (UserId) -> Unit,
    openThread: (ThreadArgs) -> Unit,
    openAuthorization: () -> Unit,
    openReport: (ReportArg) -> Unit,
    actioner: (CommentsAction) -> Unit,
) {
    // Each nullable field is a pending navigation request. LaunchedEffect keyed on its value runs
    // the navigation once per distinct value. NavigationHandled then lets the view model clear the
    // field, so the request does not fire again when the screen comes back.
    state.openProfile?.let { userId ->
        LaunchedEffect(userId) {
            openProfile(userId)
            actioner(CommentsAction.NavigationHandled)
        }
    }
    // Every navigation is acknowledged with the same NavigationHandled event.
    state.openAuthorProfile?.let { userId ->
        LaunchedEffect(userId) {
            openAuthorProfile(userId)
            actioner(CommentsAction.NavigationHandled)
        }
    }
    state.openThread?.let { comment ->
        LaunchedEffect(comment) {
            // The thread is opened from the tapped comment's book id, chapter id and own id, so
            // the thread screen knows both the location and the root comment.
            openThread(ThreadArgs(comment.content.bookId, comment.content.chapterId, comment.content.id))
            actioner(CommentsAction.NavigationHandled)
        }
    }
    // The request value serves only as the effect key; openAuthorization itself takes no
    // arguments.
    state.openAuthorization?.let { request ->
        LaunchedEffect(request) {
            openAuthorization()
            actioner(CommentsAction.NavigationHandled)
        }
    }
    state.openReport?.let { report ->
        LaunchedEffect(report) {
            openReport(report)
            actioner(CommentsAction.NavigationHandled)
        }
    }
    // The error dialog stays shown while showErrorDialog is true; dismissing it sends Dismiss.
    if (state.showErrorDialog) {
        showBadgeDialog { actioner(CommentsAction.Dismiss) }
    }
    // A non-null showUserBlockDialog both opens the dialog and holds the user it is about.
    // Cancelling sends Dismiss.
    if (state.showUserBlockDialog != null) {
        // The user asked about is sent back so the view model blocks the same user.
        showDecisionDialog({ actioner(CommentsAction.Dismiss) }, { actioner(CommentsAction.OpenUserComments(state.showUserBlockDialog)) })
    }
    // The list takes all height left over through weight(1f), which keeps the divider and message
    // bar pinned to the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) {
            CommentsList(state, actioner)
            // The empty-state view is drawn on top of the list in the same Box, so CommentsList
            // and its paging effect stay composed even with no comments.
            if (state.comments.isEmpty()) {
                NoDataEmptyView(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = ScreenHorizontalPadding),
                )
            }
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.dividerColor)
        // The field shows messageFieldState from the view model; each edit goes back as
        // ChangeText, and sending emits Submit.
        SearchBar(
            state.messageFieldState,
            onChange = { actioner(CommentsAction.ChangeText(it)) },
            send = { actioner(CommentsAction.Submit) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Title, back button and rules button come from separate composables; the TopAppBar's own
 * elevation is zero so only the surrounding Surface casts the shadow.
 */
@Composable
internal fun CommentsTopBar(state: CommentsViewState, actioner: (CommentsAction) -> Unit) {
    Surface(elevation = 4.dp) {
        Column {
            TopAppBar(
                title = {
                    CommentsTitleText(state)
                },
                navigationIcon = {
                    CommentsBackButton(actioner)
                },
                actions = {
                    CommentsRulesButton(actioner)
                },
                backgroundColor = MaterialTheme.colors.surface,
                elevation = 0.dp,
            )
            // Sort tabs appear only for a Success state that has comments; loading, error and
            // empty lists show the bare app bar.
            val successState = state as? CommentsViewState.Success
            if (successState != null && successState.comments.isNotEmpty()) {
                // The list order fixes the tab positions: HOTTEST is tab 0 and NEWEST is tab 1,
                // and the selected index is looked up in the same list.
                val orders = listOf(CommentOrder.HOTTEST, CommentOrder.NEWEST)
                TabRow(
                    selectedTabIndex = orders.indexOf(successState.commentOrder),
                    backgroundColor = MaterialTheme.colors.surface,
                    contentColor = MaterialTheme.colors.onSurface,
                ) {
                    orders.forEach { order ->
                        SortOrderItem(order, order == successState.commentOrder, actioner)
                    }
                }
            }
        }
    }
}

/**
 * One sort tab. Its label comes from a fixed string resource per order, and tapping it emits
 * ChangeOrder with that order.
 */
@Composable
internal fun SortOrderItem(order: CommentOrder, selected: Boolean, actioner: (CommentsAction) -> Unit) {
    val text = when (order) {
        CommentOrder.HOTTEST -> stringResource(2131886430)
        CommentOrder.NEWEST -> stringResource(2131886710)
    }
    Tab(
        selected = selected,
        onClick = { actioner(CommentsAction.ChangeOrder(order)) },
        text = {
            Text(text, style = MaterialTheme.typography.button)
        },
        selectedContentColor = MaterialTheme.colors.onSurface,
        unselectedContentColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
    )
}
