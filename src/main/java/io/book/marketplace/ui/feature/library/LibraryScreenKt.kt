/*
 * Shows the library screen: a title bar with a search button, a scrollable row of tabs and the
 * selected tab's content, all driven by one LibraryState. LibraryRoute gets the view model through
 * Hilt and collects its state. LibraryRouteContent combines the view model and the navigation
 * callbacks into a single action handler. LibraryScreen renders that state and reports user input
 * as LibraryAction values through that handler, which every tab also receives.
 */
package io.book.marketplace.ui.feature.library

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.domain.feature.library.model.LibraryTab
import io.book.marketplace.ui.feature.library.tabs.finished.FinishedTab
import io.book.marketplace.ui.feature.library.tabs.reading.ReadingTabScreen
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedScreen
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.MediumSpacing
import app.reader.theme.ScreenPadding
import app.reader.theme.SmallSpacing
import app.reader.theme.divider

@Composable
fun LibraryScreen(
    state: LibraryState,
    onAction: (LibraryAction) -> Unit
) {
    // The Unit key starts this effect once when the screen enters composition, not on each
    // recomposition, so OpenLibraryScreen is sent again only after the screen leaves and re-enters
    // composition.
    LaunchedEffect(Unit) {
        onAction(LibraryAction.OpenLibraryScreen)
    }

    // Back returns to the default tab while another tab is selected
    BackHandler(enabled = state.selectedTab != LibraryState.initialState.selectedTab) {
        onAction(LibraryAction.SelectTab(LibraryState.initialState.selectedTab))
    }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize()
    ) {
        LibraryTabRow(state, onAction)
        Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.divider)
        // Makes body1 the default style for Text in the tab content that sets no style of its own.
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
            // Each tab receives the same onAction, so its actions reach the same handler as the
            // tab row.
            when (state.selectedTab) {
                LibraryTab.READING -> ReadingTabScreen(onAction)
                LibraryTab.VIEWED -> ViewedScreen(onAction)
                LibraryTab.FINISHED -> FinishedTab(onAction)
            }
        }
    }
}

@Composable
fun LibraryTabRow(
    state: LibraryState,
    onAction: (LibraryAction) -> Unit
) {
    Surface {
        Column(modifier = Modifier.fillMaxWidth()) {

            // Title Row
            Row {
                // Only this title is read from resources; the tab labels below use enum names.
                val title = stringResource(R.string.nav_label_library)
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = ScreenPadding),
                    style = MaterialTheme.typography.h6
                )
                // The weighted spacer takes the free width, pushing the search button to the end
                // of the row.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = { onAction(LibraryAction.OpenSearch) }) {
                    // The icon has no content description.
                    Icon(Icons.Default.Search, contentDescription = null)
                }
            }
            spacerHeight(MediumSpacing)

            // Tab Row
            val selectedIndex = LibraryTab.entries.indexOf(state.selectedTab)

            // With an empty indicator and divider, the selected tab is shown only through the
            // selected flag passed to each Tab; the leading inset is ScreenPadding minus
            // SmallSpacing.
            ScrollableTabRow(
                selectedTabIndex = selectedIndex,
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.onBackground,
                edgePadding = ScreenPadding - SmallSpacing,
                indicator = {},
                divider = {}
            ) {
                LibraryTab.entries.forEach {
                    // Choosing a tab only sends SelectTab; the visible tab changes when the new
                    // state arrives.
                    Tab(
                        selected = it == state.selectedTab,
                        onClick = { onAction.invoke(LibraryAction.SelectTab(it)) },
                        text = { Text(text = it.name) }
                    )
                }
            }
            spacerHeight(ScreenPadding)
        }
    }
}

@Composable
fun LibraryRoute(
    onScrolledUp: () -> Unit,
    onScrolledDown: () -> Unit,
    onOpenSearch: () -> Unit,
    onOpenEdit: (LibraryAction) -> Unit,
    openReader: (LibraryAction) -> Unit,
    openTopTrending: () -> Unit,
) {
    // The view model is scoped to the nearest ViewModelStoreOwner, so it survives recomposition;
    // collectAsState recomposes on each new state emitted by stateFlow.
    val viewModel = hiltViewModel<LibraryViewModel>()
    val state by viewModel.stateFlow.collectAsState()

    // Accepting the view model and state as parameters lets LibraryRouteContent be called without
    // Hilt.
    LibraryRouteContent(
        onScrolledUp = onScrolledUp,
        onScrolledDown = onScrolledDown,
        viewModel = viewModel,
        state = state,
        onOpenSearch = onOpenSearch,
        onOpenEdit = onOpenEdit,
        openReader = openReader,
        openTopTrending = openTopTrending
    )
}

@Composable
fun LibraryRouteContent(
    onScrolledUp: () -> Unit,
    onScrolledDown: () -> Unit,
    viewModel: LibraryViewModel,
    state: LibraryState,
    onOpenSearch: () -> Unit,
    onOpenEdit: (LibraryAction) -> Unit,
    openReader: (LibraryAction) -> Unit,
    openTopTrending: () -> Unit,
) {
    // Navigation actions go to the callbacks, everything else to the view model
    // The tabs report scrolling up as Back and down as Retry; choosing a novel opens top trending.
    val actioner: (LibraryAction) -> Unit = LibraryActionHandler(
        onBack = onScrolledUp,
        onRetry = onScrolledDown,
        onSearch = onOpenSearch,
        onFilter = openTopTrending,
        onReadingStateChange = { onOpenEdit(LibraryAction.SetReadingState(it)) },
        onBookClick = { openReader(LibraryAction.OpenBook(it)) },
        viewModel = viewModel,
    )
    // Every action from the screen and its tabs goes through actioner.
    LibraryScreen(state = state, onAction = actioner)
}
