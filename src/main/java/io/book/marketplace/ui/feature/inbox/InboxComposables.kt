/*
 * Builds the inbox screen in Compose and routes its user actions. InboxRoute gets the view model
 * from Hilt and passes it to InboxScreen. InboxScreen collects the state flow, starts thread
 * navigation when the state carries an openThread value, and forwards every action except back to
 * the view model. InboxContent uses that state to show a spinner, a retry view or the list.
 * InboxList draws the items and asks for the next page by passing the last visible index through
 * LastItemFlow, distinctUntilChanged and BooleanActionCollector, which sends LoadMoreAction.
 */
package io.book.marketplace.ui.feature.inbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.domain.feature.inbox.model.InboxItem
import io.book.marketplace.ui.navigation.BookRoutes
import io.book.marketplace.ui.uikit.AppBarWithBack
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.InviteFriendsEmptyView
import io.book.marketplace.utils.ui.lastVisibleItemFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Makes a row clickable by wrapping the one-argument InboxItemRow overload in a Surface with the
 * theme's large shape; the caller supplies the modifier.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun InboxItemRow(
    item: InboxItem,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.large
    ) {
        InboxItemRow(item)
    }
}

@Composable
internal fun InboxContent(
    state: InboxState,
    actioner: (InboxAction) -> Unit
) {
    // Keyed on Unit, so DismissAction is sent once when the content enters composition, not again
    // on each recomposition.
    LaunchedEffect(Unit) {
        actioner(InboxAction.DismissAction)
    }
    Scaffold(
        topBar = {
            AppBarWithBack(
                stringResource(R.string.inbox),
                onBackPressed = { actioner(InboxAction.BackAction) }
            )
        }
    ) { innerPadding ->

        Box(
            Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Branch order matters: loading wins over error, so a state with both flags set shows
            // the spinner, and the list appears only when neither flag is set.
            when {
                state.isLoading -> CircularProgress(Modifier.align(Alignment.Center))
                // Retry sends MarkAllReadAction, which clears the error and loads the list again.
                state.isError -> EmptyViewWithRetry(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.large),
                    onRetryClick = { actioner(InboxAction.MarkAllReadAction) }
                )
                else -> InboxList(
                    items = state.inbox,
                    actioner = actioner,
                    showFooter = state.isLoadingPagination
                )
            }
        }
    }
}

@Composable
internal fun InboxScreen(
    viewModel: InboxViewModel,
    onBackPressed: () -> Unit,
    openThread: BookRoutes
) {
    val state by viewModel.stateFlow.collectAsState()
    val openEvent = state.openThread
    // Keyed on the thread id, so the effect runs once per distinct id and recompositions with the
    // same id do not restart it; a new id cancels the previous run.
    openEvent?.let { uuid ->
        LaunchedEffect(uuid) { openThreadEffect(openThread, uuid, viewModel) }
    }
    InboxContent(state, actioner = { action ->
        // Back navigation is handled by the caller, everything else by the view model.
        if (action is InboxAction.BackAction) onBackPressed() else viewModel.onAction(action)
    })
}

@Composable
fun InboxRoute(
    onBackPressed: () -> Unit,
    openThread: BookRoutes
) {
    val viewModel: InboxViewModel = hiltViewModel()
    InboxScreen(viewModel, onBackPressed, openThread)
}

@Composable
internal fun BoxScope.InboxList(
    items: List<InboxItem>,
    actioner: (InboxAction) -> Unit,
    showFooter: Boolean
) {
    // An empty list returns early, so no paging effect starts and this list never sends
    // LoadMoreAction.
    if (items.isEmpty()) {
        InviteFriendsEmptyView(
            modifier = Modifier.align(Alignment.Center)
        )
        return
    }
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = SpacingTokens.medium,
            top = SpacingTokens.medium - SpacingTokens.small,
            end = SpacingTokens.medium,
            bottom = SpacingTokens.medium - SpacingTokens.small,
        )
    ) {
        InboxListContent(items, showFooter) { actioner(InboxAction.OpenItemAction(it)) }.invoke(this)
    }
    // Requests the next page once the last item of the list becomes visible.
    LaunchedEffect(items) {
        // Keyed on items, so each new list restarts collection against its own last index. With 20
        // items, the indices 17, 18, 19, 19 map to false, false, true, true, and
        // distinctUntilChanged reduces these to false, true, which gives one LoadMoreAction.
        LastItemFlow(lastVisibleItemFlow(listState), items)
            .distinctUntilChanged()
            .collect(BooleanActionCollector(actioner))
    }
}
