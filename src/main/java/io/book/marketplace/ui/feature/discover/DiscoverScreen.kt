/*
 * Builds the discover screen: a header with a logo and search and settings buttons sits above a
 * scrollable row of tabs, and below it is the content of whichever tab the state marks as
 * selected. DiscoverRoute gets the DiscoverViewModel through Hilt and hands it to DiscoverContent.
 * DiscoverContent collects the view model's UI state and builds a DiscoverActionHandler that
 * receives every DiscoverAction. DiscoverScreen and DiscoverTabRow only emit actions, so tab
 * selection, search, back and in-tab navigation all flow upward through one onAction callback.
 * Callbacks that leave the screen skip the handler and reach the tab contents through
 * DiscoverTabCallbacks.
 */
package io.book.marketplace.ui.feature.discover

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.ui.feature.discover.ranktab.RankTabScreen
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabScreen
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabViewModel
import io.book.marketplace.ui.feature.discover.standardtab.TopTabViewModel
import io.book.marketplace.ui.feature.discover.standardtab.NewTabViewModel
import app.reader.theme.ItemSpacing
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.discover.section.SectionInfo
import kotlinx.collections.immutable.ImmutableList
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.ContentPadding
import app.reader.theme.HeaderSpacing
import app.reader.theme.TabSpacing
import app.reader.theme.dividerColor

/**
 * Stateless header. Every user input leaves as a DiscoverAction through onTabSelected, except the
 * settings button, which calls onLanguage directly.
 */
@Composable
fun DiscoverTabRow(
    tabs: ImmutableList<DiscoverUiState.DiscoverTabUiState>,
    selectedTab: DiscoverTab,
    onTabSelected: (DiscoverAction) -> Unit,
    onLanguage: () -> Unit,
) {
    Surface {
        Column(Modifier.fillMaxWidth()) {
            Row {
                Image(
                    painter = painterResource(2131165589),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = ContentPadding)
                        .align(Alignment.CenterVertically),
                )
                // The weighted spacer takes all leftover width, which pushes both buttons to the
                // row's end while the logo stays at the start.
                Spacer(Modifier.weight(1f))
                // Search is sent as an action rather than a direct callback, so the handler sees
                // it; DiscoverContent then also opens the search screen.
                IconButton(
                    onClick = { onTabSelected(DiscoverAction.OpenSearch) },
                    modifier = Modifier.align(Alignment.CenterVertically),
                ) {
                    Icon(Icons.Default.Search, contentDescription = null)
                }
                IconButton(
                    onClick = onLanguage,
                    modifier = Modifier.align(Alignment.CenterVertically),
                ) {
                    Icon(Icons.Default.Settings, contentDescription = null)
                }
            }
            spacerHeight(HeaderSpacing)
            // indexOfFirst gives -1 when selectedTab is not in tabs. The indicator lambda draws
            // nothing and the divider is empty, so a selected tab shows only through Tab's
            // selected styling. The edge padding is ContentPadding minus TabSpacing.
            ScrollableTabRow(
                selectedTabIndex = tabs.indexOfFirst { it.tab == selectedTab },
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.onSurface,
                edgePadding = ContentPadding - TabSpacing,
                indicator = { tabPositions -> Unit },
                divider = {},
            ) {
                // Tabs are drawn in the order of the list held in the state. Clicking a tab emits
                // SelectTab with its enum value, even when that tab is already selected.
                tabs.forEach { item ->
                    Tab(
                        selected = selectedTab == item.tab,
                        onClick = { onTabSelected(DiscoverAction.SelectTab(item.tab)) },
                    ) {
                        Text(
                            text = stringResource(item.titleRes),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
            spacerHeight(ContentPadding)
        }
    }
}

@Composable
fun DiscoverScreen(
    bottomPadding: Dp,
    uiState: DiscoverUiState,
    onLanguage: () -> Unit,
    tabCallbacks: DiscoverTabCallbacks,
    onAction: (DiscoverAction) -> Unit,
) {
    // Back is intercepted while a tab other than the default one is selected
    BackHandler(enabled = uiState.selectedTab != DiscoverState.defaultTab) {
        // On back the screen only emits ResetFilters; any change to selectedTab happens in the
        // handler and view model. The BackHandler stays enabled until the state's selectedTab
        // equals the default again.
        onAction(DiscoverAction.ResetFilters)
    }
    Column(Modifier.fillMaxSize()) {
        // The selected tab is read once and used for both the tab row and the content switch, so
        // both show the same tab within one composition.
        val liveTab = uiState.selectedTab
        DiscoverTabRow(uiState.tabs, liveTab, onAction, onLanguage)
        // A full-width line separates the fixed header from the tab content below it.
        Divider(Modifier.fillMaxWidth(), color = MaterialTheme.colors.dividerColor)
        Box(Modifier.fillMaxSize()) {
            when (liveTab) {
                // NEW and TOP share one composable and differ only in the view-model type asked of
                // Hilt. hiltViewModel returns the instance scoped to the current
                // ViewModelStoreOwner, so switching back to a tab reuses its view model.
                DiscoverTab.NEW -> DiscoverStandardTab(bottomPadding, view = hiltViewModel<NewTabViewModel>(), tabCallbacks, onAction)
                DiscoverTab.TOP -> DiscoverStandardTab(bottomPadding, view = hiltViewModel<TopTabViewModel>(), tabCallbacks, onAction)
                // The rank tab's book click becomes OpenBook with only the id. The standard tabs
                // instead send OpenBookDetails with the whole model.
                DiscoverTab.RANK -> RankTabScreen(
                    bottomPadding,
                    tabCallbacks.onScrolledUp,
                    tabCallbacks.onScrolledDown,
                    { onAction(DiscoverAction.OpenBook(it.id)) },
                    tabCallbacks.openFilter,
                    )
            }
        }
    }
}

/**
 * Callbacks of the tab contents that leave the discover screen and that DiscoverAction does not
 * carry.
 */
class DiscoverTabCallbacks(
    val onScrolledUp: () -> Unit,
    val onScrolledDown: () -> Unit,
    val openReader: (BookId) -> Unit,
    val openFilter: () -> Unit,
    val openUrl: (String) -> Unit,
)

@Composable
fun DiscoverContent(
    viewModel: DiscoverViewModel,
    onScrolledUp: () -> Unit,
    onScrolledDown: () -> Unit,
    openSearch: () -> Unit,
    openLanguage: () -> Unit,
    openReader: (BookId) -> Unit,
    openBook: (BookId) -> Unit,
    openSection: (SectionInfo) -> Unit,
    openAuthorDetails: (UserId) -> Unit,
    openTagBooks: (BookTag) -> Unit,
    openFilter: () -> Unit,
    openUrl: (String) -> Unit,
) {
    /**
     * collectAsState recomposes this function each time the view model publishes a new state.
     */
    val uiState by viewModel.uiStateFlow.collectAsState()
    /**
     * Dismiss, refresh, back, expand and reload are no-ops here, so only the open callbacks and
     * the view model do any work. The handler is rebuilt on every recomposition, so it holds the
     * latest callbacks.
     */
    val handler = DiscoverActionHandler(
        onDismiss = {},
        onRefresh = {},
        onBack = {},
        onExpand = {},
        onOpenBook = openBook,
        // The main screen opens book details by id.
        onOpenBookDetails = { openBook(it.id) },
        onOpenSection = openSection,
        onOpenAuthor = openAuthorDetails,
        onOpenTag = openTagBooks,
        onReload = {},
        viewModel = viewModel,
    )
    /**
     * bottomPadding is fixed to ItemSpacing here, and every tab receives it unchanged.
     */
    DiscoverScreen(
        bottomPadding = ItemSpacing,
        uiState = uiState,
        onLanguage = openLanguage,
        tabCallbacks = DiscoverTabCallbacks(onScrolledUp, onScrolledDown, openReader, openFilter, openUrl),
        onAction = { action ->
            // The handler records the search event; the route opens the search screen.
            handler(action)
            if (action == DiscoverAction.OpenSearch) openSearch()
        }
    )
}

/**
 * Navigation entry point. It only gets the DiscoverViewModel through Hilt and forwards every
 * callback unchanged to DiscoverContent.
 */
@Composable
fun DiscoverRoute(
    onScrolledUp: () -> Unit,
    onScrolledDown: () -> Unit,
    openSearch: () -> Unit,
    openLanguage: () -> Unit,
    openReader: (BookId) -> Unit,
    openBook: (BookId) -> Unit,
    openSection: (SectionInfo) -> Unit,
    openAuthorDetails: (UserId) -> Unit,
    openTagBooks: (BookTag) -> Unit,
    openFilter: () -> Unit,
    openUrl: (String) -> Unit,
) {
    DiscoverContent(
       viewModel = hiltViewModel<DiscoverViewModel>(),
        onScrolledUp = onScrolledUp,
        onScrolledDown = onScrolledDown,
        openSearch = openSearch,
        openLanguage = openLanguage,
        openReader = openReader,
        openBook = openBook,
        openSection = openSection,
        openAuthorDetails = openAuthorDetails,
        openTagBooks = openTagBooks,
        openFilter = openFilter,
        openUrl = openUrl
    )
}

/**
 * Used for both the NEW and TOP tabs, which differ only in the view model passed as view.
 * openReader and openUrl go straight to the external callbacks without passing through the
 * handler.
 */
@Composable
fun DiscoverStandardTab(
    bottomPadding: Dp,
    view: StandardTabViewModel,
    tabCallbacks: DiscoverTabCallbacks,
    onAction: (DiscoverAction) -> Unit,
) {
    // Arguments are positional and must follow StandardTabScreen's parameter order; each callback
    // that stays on the discover screen is wrapped in a DiscoverAction so it goes through onAction.
    StandardTabScreen(
        bottomPadding,
        view,
        tabCallbacks.onScrolledUp,
        tabCallbacks.onScrolledDown,
        tabCallbacks.openReader,
        { onAction(DiscoverAction.OpenBookDetails(it)) },
        { onAction(DiscoverAction.OpenSection(it)) },
        { onAction(DiscoverAction.OpenAuthor(it)) },
        { onAction(DiscoverAction.OpenTag(it)) },
        tabCallbacks.openUrl,
    )
}
