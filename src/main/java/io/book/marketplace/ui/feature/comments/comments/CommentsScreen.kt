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
import commentthread.OpenThreadAction
import commentviews.CommentItem
import commentviews.CommentsMessageField
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.ui.navigation.OpenAuthorProfileAction
import io.book.marketplace.ui.navigation.OpenAuthorizationAction
import io.book.marketplace.ui.navigation.OpenCommunityRulesAction
import io.book.marketplace.ui.navigation.OpenProfileAction
import io.book.marketplace.ui.navigation.OpenReportAction
import io.book.marketplace.ui.uikit.LinearProgress
import io.book.marketplace.ui.uikit.NoDataEmptyView
import io.book.marketplace.ui.uikit.RetryEmptyView
import io.book.marketplace.ui.uikit.showBadgeDialog
import io.book.marketplace.ui.uikit.showCloseDialog
import io.book.marketplace.ui.uikit.showDecisionDialog
import io.book.marketplace.utils.ui.lastVisibleItemFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.reader.theme.ContentHorizontalPadding
import app.reader.theme.ContentVerticalPadding
import app.reader.theme.ScreenHorizontalPadding
import app.reader.theme.dividerColor

@Composable
fun CommentsList(
    state: CommentsViewState.Success,
    actioner: (CommentsEvent) -> Unit,
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(vertical = ContentVerticalPadding),
    ) {
        // Keys keep each row's state attached to its comment when pages are appended or the order
        // changes; LazyColumn throws on duplicate keys, so commentId must be unique within the
        // list.
        items(state.comments, key = { it.commentId }) { comment ->
            CommentItem(
                comment = comment,
                onLiked = { actioner(CommentsEvent.LikeComment(comment)) },
                onDisliked = { actioner(CommentsEvent.DislikeComment(comment)) },
                onReplied = { actioner(CommentsEvent.ReplyToComment(comment)) },
                onShared = { actioner(CommentsEvent.ShareComment(comment)) },
                onReported = { actioner(CommentsEvent.ReportComment(comment)) },
                onOpenUserComments = { actioner(CommentsEvent.OpenUserComments(comment.profile.id)) },
                modifier = Modifier.padding(horizontal = ContentHorizontalPadding, vertical = ContentVerticalPadding),
            )
        }
    }
    // Requests the next page once the last loaded comment becomes visible.
    LaunchedEffect(state.comments) {
        // Maps each visible index to "at the end" and drops repeats, so LoadMore fires once per
        // arrival at the last item rather than on every scroll frame. With 20 comments, index 19
        // or higher gives true. Keying the effect on state.comments restarts it when a page is
        // appended, so reaching the new end fires again.
        listState.lastVisibleItemFlow
            .map { it >= state.comments.size - 1 }
            .distinctUntilChanged()
            .collect { if (it) actioner(CommentsEvent.LoadMore) }
    }
}

@Composable
fun CommentsScreen(
    state: CommentsViewState,
    openProfile: (UserId) -> Unit,
    openAuthorProfile: (UserId) -> Unit,
    openThread: (Comment) -> Unit,
    openAuthorization: () -> Unit,
    openReport: (ReportArg) -> Unit,
    actioner: (CommentsEvent) -> Unit,
) {
    // Runs once each time the screen enters composition, so any draft left in the message field is
    // cleared on return.
    LaunchedEffect(Unit) {
        actioner(CommentsEvent.ClearText)
    }
    Scaffold(
        topBar = {
            CommentsTopBar(state, actioner)
        },
        backgroundColor = MaterialTheme.colors.b(),
        content = { paddingValues ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)) {
                when (state) {
                    CommentsViewState.Initial -> LinearProgress(modifier = Modifier.align(Alignment.Center))
                    CommentsViewState.Empty -> RetryEmptyView(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(horizontal = ScreenHorizontalPadding),
                        onRetry = { actioner(CommentsEvent.Retry) },
                    )
                    is CommentsViewState.Success -> CommentsScreenContent(state, openProfile, openAuthorProfile,
                        openThread, openAuthorization, openReport, actioner)
                }
            }
        }
    )
}

@Composable
fun CommentsViewModelScreen(
    viewModel: CommentsViewModel,
    onBackPressed: () -> Unit,
    openProfile: OpenProfileAction,
    openAuthorProfile: OpenAuthorProfileAction,
    openThread: OpenThreadAction,
    openAuthorization: OpenAuthorizationAction,
    openCommunityRules: OpenCommunityRulesAction,
    openReport: OpenReportAction,
) {
    val state by viewModel.state.collectAsState()
    CommentsScreen(
        state,
        openProfile = openProfile,
        openAuthorProfile = openAuthorProfile,
        openThread = openThread,
        openAuthorization = openAuthorization,
        openReport = openReport,
        actioner = { action ->
            when (action) {
                // Back and OpenCommunityRules are handled by navigation here and never reach the
                // view model; every other event does.
                CommentsEvent.Back -> onBackPressed()
                CommentsEvent.OpenCommunityRules -> openCommunityRules()
                else -> viewModel.emitEvent(action)
            }
        },
    )
}

@Composable
fun CommentsRoute(
    onBackPressed: () -> Unit,
    openProfile: OpenProfileAction,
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
fun CommentsScreenContent(
    state: CommentsViewState.Success,
    openProfile: (UserId) -> Unit,
    openAuthorProfile: (UserId) -> Unit,
    openThread: (Comment) -> Unit,
    openAuthorization: () -> Unit,
    openReport: (ReportArg) -> Unit,
    actioner: (CommentsEvent) -> Unit,
) {
    // Each navigation request lives in the state until acknowledged: the effect navigates, then
    // reports back so the view model can clear the field. The effect is keyed on the value, so a
    // different id navigates again while recomposition with the same id does not.
    state.userId?.let { userId ->
        LaunchedEffect(userId) {
            openProfile(userId)
            actioner(CommentsEvent.ProfileOpened)
        }
    }
    // Author navigation is acknowledged with the same ProfileOpened event as user navigation.
    state.authorId?.let { userId ->
        LaunchedEffect(userId) {
            openAuthorProfile(userId)
            actioner(CommentsEvent.ProfileOpened)
        }
    }
    state.openedComment?.let { comment ->
        LaunchedEffect(comment) {
            openThread(comment)
            actioner(CommentsEvent.ThreadOpened)
        }
    }
    state.authorizationRequest?.let { request ->
        LaunchedEffect(request) {
            openAuthorization()
            actioner(CommentsEvent.AuthorizationOpened)
        }
    }
    state.report?.let { report ->
        LaunchedEffect(report) {
            openReport(report)
            actioner(CommentsEvent.ReportOpened)
        }
    }
    if (state.showErrorDialog) {
        showBadgeDialog()
    }
    if (state.showUserBlockDialog) {
        // Closing this dialog leaves the screen through the Back event.
        showCloseDialog({
            actioner(CommentsEvent.Back)
        })
    }
    if (state.confirmation != null) {
        // The pending confirmation is sent back with Submit so the view model acts on the same
        // value it asked about.
        showDecisionDialog({ actioner(CommentsEvent.DismissDialog) }, { actioner(CommentsEvent.Submit(state.confirmation)) })
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The weight lets the list take whatever height the divider and message field leave.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) {
            CommentsList(state, actioner)
            // The empty view is drawn over the list instead of replacing it, so the list and its
            // load-more effect stay composed.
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
        CommentsMessageField(
            state.messageFieldState,
            onTextChanged = { actioner(CommentsEvent.TextChanged(it)) },
            onSendClick = { actioner(CommentsEvent.Send) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
fun CommentsTopBar(state: CommentsViewState, actioner: (CommentsEvent) -> Unit) {
    // The bar's own elevation is 0 so that one shadow sits under both the bar and the tabs.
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
                backgroundColor = MaterialTheme.colors.l(),
                elevation = 0.dp,
            )
            val successState = state as? CommentsViewState.Success
            // Sort tabs appear only when there are comments to sort.
            if (successState != null && successState.comments.isNotEmpty()) {
                val orders = listOf(CommentOrder.HOTTEST, CommentOrder.NEWEST)
                TabRow(
                    selectedTabIndex = orders.indexOf(successState.order),
                    backgroundColor = MaterialTheme.colors.l(),
                    contentColor = MaterialTheme.colors.j(),
                ) {
                    orders.forEach { order ->
                        SortOrderItem(order, order == successState.order, actioner)
                    }
                }
            }
        }
    }
}

@Composable
fun SortOrderItem(order: CommentOrder, selected: Boolean, actioner: (CommentsEvent) -> Unit) {
    // With no else branch, a new CommentOrder value fails to compile here until it gets a label;
    // it must also be added to the orders list to get a tab.
    val text = when (order) {
        CommentOrder.HOTTEST -> stringResource(2131886430)
        CommentOrder.NEWEST -> stringResource(2131886710)
    }
    Tab(
        selected = selected,
        onClick = { actioner(CommentsEvent.ChangeOrder(order)) },
        text = {
            Text(text, style = MaterialTheme.typography.k)
        },
        selectedContentColor = MaterialTheme.colors.j(),
        unselectedContentColor = MaterialTheme.colors.g().copy(alpha = ContentAlpha.medium),
    )
}
