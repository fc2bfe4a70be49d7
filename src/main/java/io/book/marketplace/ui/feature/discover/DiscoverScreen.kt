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
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.ui.feature.discover.ranktab.RankTabScreen
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabScreen
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabViewModel
import io.book.marketplace.ui.feature.discover.standardtab.TopTabViewModel
import io.book.marketplace.ui.feature.discover.standardtab.NewTabViewModel
import io.book.marketplace.ui.feature.main.ItemSpacing
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.ContentPadding
import app.reader.theme.HeaderSpacing
import app.reader.theme.TabSpacing
import app.reader.theme.dividerColor

@Composable
fun DiscoverTabRow(
    tabs: vb.b_2<DiscoverUiState.DiscoverTabUiState>,
    selectedTab: DiscoverTab,
    onTabSelected: (DiscoverAction) -> Unit,
) {
    Surface {
        Column(Modifier.fillMaxWidth()) {
            Row {
                // No content description, so accessibility services skip this image.
                Image(
                    painter = painterResource(2131165589),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = ContentPadding)
                        .align(Alignment.CenterVertically),
                )
                // The weighted spacer takes the free width and pushes both buttons to the end of
                // the row.
                Spacer(Modifier.weight(1f))
                IconButton(
                    onClick = { onTabSelected(DiscoverAction.OpenSearch) },
                    modifier = Modifier.align(Alignment.CenterVertically),
                ) {
                    Icon(Icons.Default.Search, contentDescription = null)
                }
                IconButton(
                    onClick = { onTabSelected(DiscoverAction.OpenLanguage) },
                    modifier = Modifier.align(Alignment.CenterVertically),
                ) {
                    Icon(Icons.Default.Settings, contentDescription = null)
                }
            }
            spacerHeight(HeaderSpacing)
            // The row expects selectedTab to be one of tabs; indexOfFirst gives -1 when it is
            // absent, for example with an empty list.
            ScrollableTabRow(
                selectedTabIndex = tabs.indexOfFirst { it.tab == selectedTab },
                backgroundColor = u_2.h,
                contentColor = MaterialTheme.colors.h(),
                edgePadding = ContentPadding - TabSpacing,
                indicator = { tabPositions -> Unit },
                divider = {},
            ) {
                tabs.forEach { item ->
                    Tab(
                        selected = selectedTab == item.tab,
                        onClick = { onTabSelected(DiscoverAction.SwitchTab(item.tab)) },
                    ) {
                        Text(
                            text = item.title,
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
    onLanguage: (String) -> Unit,
    onAction: (DiscoverAction) -> Unit,
) {
    // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        onAction(DiscoverAction.RefreshScreen)
    }
    // Back is intercepted while a tab other than the default one is selected
    BackHandler(enabled = uiState.selectedTab != DefaultDiscoverTab) {
        // Back returns to the default tab instead of leaving; once there, the handler is disabled
        // and back reaches the next handler.
        onAction(DiscoverAction.SwitchTab(DefaultDiscoverTab))
    }
    Column(Modifier.fillMaxSize()) {
        // Read once so the tab row and the content below it always show the same tab within one
        // composition.
        val liveTab = uiState.selectedTab
        DiscoverTabRow(uiState.tabs, liveTab, onAction)
        Divider(Modifier.fillMaxWidth(), color = MaterialTheme.colors.dividerColor)
        Box(Modifier.fillMaxSize()) {
            when (liveTab) {
                // hiltViewModel returns one instance per ViewModel class and owner, so NEW and TOP
                // each keep their own state when the user switches tabs and back.
                DiscoverTab.NEW -> DiscoverStandardTab(bottomPadding, view = hiltViewModel<NewTabViewModel>(), onLanguage, onAction)
                DiscoverTab.TOP -> DiscoverStandardTab(bottomPadding, view = hiltViewModel<TopTabViewModel>(), onLanguage, onAction)
                DiscoverTab.RANK -> RankTabScreen(
                    bottomPadding,
                    { onAction(DiscoverAction.ScrolledUp) },
                    { onAction(DiscoverAction.ScrolledDown) },
                    { onAction(DiscoverAction.OpenBook(it)) },
                    { onAction(DiscoverAction.OpenFilter) }
                    )
            }
        }
    }
}

@Composable
fun DiscoverContent(
    viewModel: DiscoverViewModel,
    onScrolledUp: () -> Unit,
    onScrolledDown: () -> Unit,
    openSearch: () -> Unit,
    openLanguage: () -> Unit,
    openReader: (String) -> Unit,
    openBook: (String) -> Unit,
    openSection: (String) -> Unit,
    openAuthorDetails: (String) -> Unit,
    openTagBooks: (String) -> Unit,
    openFilter: () -> Unit,
    openUrl: (String) -> Unit,
) {
    // collectAsState starts from the StateFlow's current value, so the first frame already has
    // state.
    val uiState by viewModel.uiStateFlow.collectAsState()
    DiscoverScreen(
        bottomPadding = ItemSpacing,
        uiState = uiState,
        onLanguage = openUrl,
        onAction = { action ->
            when (action) {
                // RefreshScreen and SwitchTab are the only actions sent back to the ViewModel;
                // every other action goes to a navigation callback.
                DiscoverAction.RefreshScreen -> viewModel.refreshItems()
                DiscoverAction.ScrolledUp -> onScrolledUp()
                DiscoverAction.ScrolledDown -> onScrolledDown()
                DiscoverAction.OpenSearch -> openSearch()
                DiscoverAction.OpenLanguage -> openLanguage()
                is DiscoverAction.OpenReader -> openReader(action.bookId)
                is DiscoverAction.OpenBook -> openBook(action.hrefId)
                is DiscoverAction.OpenSection -> openSection(action.href)
                is DiscoverAction.OpenAuthorDetails -> openAuthorDetails(action.authorId)
                is DiscoverAction.OpenTags -> openTagBooks(action.href)
                DiscoverAction.OpenFilter -> openFilter()
                is DiscoverAction.SwitchTab -> viewModel.consumeAction(action)
            }
        }
    )
}

@Composable
fun DiscoverRoute(
    onScrolledUp: () -> Unit,
    onScrolledDown: () -> Unit,
    openSearch: () -> Unit,
    openLanguage: () -> Unit,
    openReader: (String) -> Unit,
    openBook: (String) -> Unit,
    openSection: (String) -> Unit,
    openAuthorDetails: (String) -> Unit,
    openTagBooks: (String) -> Unit,
    openFilter: () -> Unit,
    openUrl: (String) -> Unit,
) {
    // The ViewModel is scoped to the current ViewModelStoreOwner, so it outlives recompositions of
    // this route.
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

@Composable
fun DiscoverStandardTab(
    bottomPadding: Dp,
    view: StandardTabViewModel,
    onLanguage: (String) -> Unit,
    onAction: (DiscoverAction) -> Unit,
) {
    // Arguments are positional and must follow StandardTabScreen's parameter order; each callback
    // is wrapped in a DiscoverAction so everything goes through one onAction.
    StandardTabScreen(
        bottomPadding,
        view,
        { onAction(DiscoverAction.ScrolledUp) },
        { onAction(DiscoverAction.ScrolledDown) },
        { onAction(DiscoverAction.OpenReader(it)) },
        { onAction(DiscoverAction.OpenBook(it)) },
        { onAction(DiscoverAction.OpenSection(it)) },
        { onAction(DiscoverAction.OpenAuthorDetails(it)) },
        { onAction(DiscoverAction.OpenTags(it)) },
        onLanguage,
    )
}
