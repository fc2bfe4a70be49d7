/*
 * Shows a comment thread screen. CommentThreadScreen gets a ThreadViewModel from Hilt, and
 * ThreadViewModelBody collects its uiState and routes actions. ThreadBody draws only the Success
 * state, and ThreadStateContent lays out the comment, its replies, dialogs and the input bar. All
 * UI events go up through one actioner lambda: Back and Navigate call navigation callbacks
 * directly, and every other action goes to viewModel.onAction. Navigation requests arrive as
 * nullable fields on the state and run inside LaunchedEffect blocks, and each one then sends an
 * action back.
 */
package io.book.marketplace.ui.feature.comments.thread

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.comment.ui.SearchBar
import io.book.marketplace.ui.navigation.DiscoverMenuAction
import io.book.marketplace.ui.navigation.DiscoverRoutes
import io.book.marketplace.ui.navigation.RankingMenuAction
import io.book.marketplace.ui.navigation.ReportOrDonationClickHandler
import io.book.marketplace.ui.navigation.TagRoutes
import io.book.marketplace.ui.uikit.ConfirmDialog
import io.book.marketplace.ui.uikit.ErrorDialog
import io.book.marketplace.ui.uikit.LoadingDialog
import app.reader.theme.SpacingTokens
import app.reader.theme.divider

@Composable
internal fun ThreadBody(
    state: ThreadViewState,
    onBackPressed: () -> Unit,
    openProfile: DiscoverRoutes,
    openAuthorProfile: TagRoutes,
    openAuthorization: DiscoverMenuAction,
    openReport: ReportOrDonationClickHandler,
    actioner: (ThreadAction) -> Unit,
) {
    // Keyed on Unit, so OpenReplyEditor is sent once when ThreadBody enters composition, not on
    // every state change or recomposition.
    LaunchedEffect(key1 = Unit) {
        actioner(ThreadAction.OpenReplyEditor)
    }
    Surface(color = MaterialTheme.colors.background) {
        // Any state other than Success shows only the empty background surface.
        if (state is ThreadViewState.Success) {
            ThreadStateContent(
                content = state,
                onBackPressed = onBackPressed,
                openProfile = openProfile,
                openAuthorProfile = openAuthorProfile,
                openAuthorization = openAuthorization,
                openReport = openReport,
                actioner = actioner
            )
        }
    }
}

@Composable
internal fun ThreadViewModelBody(
    viewModel: ThreadViewModel,
    onBackPressed : () -> Unit,
    openProfile: DiscoverRoutes,
    openAuthorProfile: TagRoutes,
    openAuthorization: DiscoverMenuAction,
    openCommunityRules: RankingMenuAction,
    openReport : ReportOrDonationClickHandler,
) {
    // collectAsState makes this composable recompose whenever uiState emits a new value.
    val state by viewModel.uiState.collectAsState()
    // The trailing lambda becomes the actioner that every child composable uses.
    ThreadBody(
        state,
        onBackPressed,
        openProfile,
        openAuthorProfile,
        openAuthorization,
        openReport
    ) { action ->
        // Back and community rules leave the screen; everything else goes to the view model
        when (action) {
            ThreadAction.Back -> onBackPressed()
            // Navigate leads to the community rules screen, not to a profile route.
            ThreadAction.Navigate -> openCommunityRules()
            else -> viewModel.onAction(action)
        }
    }
}

@Composable
internal fun CommentThreadScreen(
    onBackPressed: () -> Unit,
    openProfile: DiscoverRoutes,
    openAuthorProfile: TagRoutes,
    openAuthorization: DiscoverMenuAction,
    openCommunityRules: RankingMenuAction,
    openReport: ReportOrDonationClickHandler,
) {
    // Scoped to the current ViewModelStoreOwner.
    val viewModel: ThreadViewModel = hiltViewModel()
    ThreadViewModelBody(
        viewModel,
        onBackPressed,
        openProfile,
        openAuthorProfile,
        openAuthorization,
        openCommunityRules,
        openReport
    )
}

@Composable
internal fun ThreadStateContent(
    content: ThreadViewState.Success,
    onBackPressed: () -> Unit,
    openProfile: DiscoverRoutes,
    openAuthorProfile: TagRoutes,
    openAuthorization: DiscoverMenuAction,
    openReport: ReportOrDonationClickHandler,
    actioner: (ThreadAction) -> Unit,
) {
    // One-shot navigation events carried by the state
    if (content.closeScreen != null) {
        // Keyed on Unit and never reports NavigationHandled, so back runs once while closeScreen
        // stays non-null. It runs again only if closeScreen drops to null and returns, which
        // takes the effect out of composition first.
        LaunchedEffect(key1 = Unit) {
            onBackPressed()
        }
    }
    content.openProfile?.let {
        // Keyed on the profile value, so the effect runs again only when a different value
        // arrives, not on recomposition. NavigationHandled is sent after the openProfile callback
        // returns.
        LaunchedEffect(key1 = it) {
            openProfile(it)
            actioner(ThreadAction.NavigationHandled)
        }
    }
    // Same one-shot pattern as openProfile: navigate first, then report NavigationHandled.
    content.openAuthorProfile?.let {
        LaunchedEffect(key1 = it) {
            openAuthorProfile(it)
            actioner(ThreadAction.NavigationHandled)
        }
    }
    // The value is used only as the effect key, and openAuthorization gets no argument.
    // OpenSettings is sent afterward instead of NavigationHandled.
    content.openAuthorization?.let {
        LaunchedEffect(key1 = it) {
            openAuthorization()
            actioner(ThreadAction.OpenSettings)
        }
    }
    content.openReport?.let {
        // The report target is passed to openReport, and Submit is sent once that call returns.
        LaunchedEffect(key1 = it) {
            openReport(it)
            actioner(ThreadAction.Submit)
        }
    }
    // The loading, error and block checks are independent, so more than one dialog can show at the
    // same time.
    if (content.isLoading) {
        LoadingDialog()
    }
    if (content.showErrorDialog) {
        ErrorDialog {
            actioner(ThreadAction.Dismiss)
        }
    }
    if (content.showUserBlockDialog != null) {
        ConfirmDialog(
            {
                actioner(ThreadAction.Dismiss)
            },
            {
                // showUserBlockDialog is read again on click. If it has become null by then,
                // confirming sends nothing, and otherwise its value goes into LoadUser.
                content.showUserBlockDialog?.let { actioner(ThreadAction.LoadUser(it)) }
            }
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // weight(1f) gives the list the height left over after the divider and input bar, which
        // keeps the bar at the bottom.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            LazyColumn(
                contentPadding = PaddingValues(vertical = SpacingTokens.top),
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                // The root comment is always the first row, and the replies follow it in list
                // order.
                item { ThreadCommentItem(content, actioner) }
                replyListItems(content.replies, actioner)
            }
        }
        Divider(
            color = MaterialTheme.colors.divider,
            modifier = Modifier.fillMaxWidth()
        )
        // Each edit sends ChangeInput with the new text, and the send callback sends SendReply,
        // which carries no text of its own.
        SearchBar(
            content.messageFieldState,
            { actioner(ThreadAction.ChangeInput(it)) },
            { actioner(ThreadAction.SendReply) },
            Modifier.fillMaxWidth()
        )
    }
}
