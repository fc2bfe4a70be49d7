/*
 * Builds the app's main shell: a NavHost with the four tabs, a bottom bar on compact screens or a
 * rail otherwise, and a continue-reading card laid over the tab content. The selected tab lives in
 * currentRoute, and a destination listener on the tab NavController keeps it in step. MainContent
 * reports that tab to MainViewModel and carries out the one-shot events that come back in its
 * state. Every tap goes through one MainActionHandler built from the route handlers, the
 * NavController, the view model and currentRoute. HandleDeepLink opens the tab deep links that the
 * activity-scoped AppScreenViewModel leaves pending, then clears them.
 */
package io.book.marketplace.ui.feature.main

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import androidx.navigation.navOptions
import io.book.marketplace.R
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.manager.deeplink.DeepLink
import io.book.marketplace.ui.AppScreenState
import io.book.marketplace.ui.AppScreenViewModel
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.common.isNotCompact
import io.book.marketplace.ui.feature.discover.DiscoverRoute
import io.book.marketplace.ui.feature.gifts.GiftsRoute
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.ui.feature.library.LibraryRoute
import io.book.marketplace.ui.feature.myprofile.MyProfileRoute
import io.book.marketplace.ui.navigation.AccountMenuAction
import io.book.marketplace.ui.navigation.BookRoutes
import io.book.marketplace.ui.navigation.DiscoverMenuAction
import io.book.marketplace.ui.navigation.DiscoverRoutes
import io.book.marketplace.ui.navigation.ExternalLinkRoutes
import io.book.marketplace.ui.navigation.FixedRouteClickHandler
import io.book.marketplace.ui.navigation.ProfileRoutes
import io.book.marketplace.ui.navigation.RankingMenuAction
import io.book.marketplace.ui.navigation.SearchReplenishRoutes
import io.book.marketplace.ui.navigation.SettingsMenuAction
import io.book.marketplace.ui.navigation.TagRoutes
import kotlinx.coroutines.flow.first

/** The four tabs, in bar order. */
internal val tabs = listOf(
    NavigationRoute(MainRoute.DiscoverRoute, R.string.nav_label_discover, R.drawable.ic_discover, R.drawable.ic_discover_selected),
    NavigationRoute(MainRoute.LibraryRoute, R.string.nav_label_library, R.drawable.ic_library, R.drawable.ic_library_selected),
    NavigationRoute(MainRoute.GiftsRoute, R.string.nav_label_gifts, R.drawable.ic_gifts, R.drawable.ic_gifts_selected),
    NavigationRoute(MainRoute.MyProfileRoute, R.string.nav_label_profile, R.drawable.ic_my_profile, R.drawable.ic_my_profile_selected),
)

/** A tab of the bar or rail was tapped. */
internal fun BottomBarAction(tab: NavigationRoute): MainAction = MainAction.RouteAction(tab.route)

/**
 * The main shell: the four tabs in their own NavHost, the bottom bar (a rail on wide screens) and
 * the continue-reading card. The handlers open the app graph's routes; MainNavHost builds them.
 */
@Composable
internal fun MainScreen(
    openReader: ProfileRoutes,
    openSearch: SearchReplenishRoutes,
    openBookDetails: BookDetailsHandler,
    openBookDetailsModel: BookRoutes,
    openSection: DiscoverRoutes,
    openAuthor: ProfileRoutes,
    openTagBooks: TagRoutes,
    openRankFilter: DiscoverMenuAction,
    openLanguage: () -> Unit,
    openTopTrending: RankingMenuAction,
    openWeeklyReaders: RankingMenuAction,
    openReplenishment: (UiDestination) -> Unit,
    openSubscriptions: AccountMenuAction,
    openAuthorization: () -> Unit,
    openEditProfile: () -> Unit,
    openSettings: () -> Unit,
    openEditLibrary: (UserBookInfo.ReadingState?) -> Unit,
    openAppIcons: FixedRouteClickHandler,
    openContactSupport: () -> Unit,
    openUrl: ExternalLinkRoutes,
    openGiftsLevels: SettingsMenuAction,
    openInbox: DiscoverMenuAction,
    openInviteFriends: SettingsMenuAction,
) {
    // Remembered across recompositions, so the tab back stack, the destination listener and the
    // deep-link effect below all work on the same controller.
    val navController = rememberNavController()
    val viewModel: MainViewModel = hiltViewModel()
    // The app host's view model lives with the activity; the main screen starts its jobs and
    // takes the tab deep links it leaves pending.
    val appScreenViewModel: AppScreenViewModel = viewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity)
    // Keyed on the view model, so the init work runs once for each view model instance and is
    // cancelled when the screen leaves composition; a recomposition does not restart it.
    LaunchedEffect(appScreenViewModel) {
        MainScreenInitEffect(appScreenViewModel)
    }
    // Called on every composition, but it only launches navigation while the app state holds a
    // pending tab deep link.
    HandleDeepLink(appScreenViewModel, navController)

    // Starts at Discover to match the NavHost start destination. The listener below overwrites it
    // each time the tab controller changes destination, and the bar, the rail and MainContent read
    // it.
    val currentRoute = remember { mutableStateOf<MainRoute>(MainRoute.DiscoverRoute) }
    // Keyed on the controller, so the listener is added once and removed when the screen leaves;
    // no stale listener keeps writing to currentRoute.
    DisposableEffect(navController) {
        val listener = TabRouteListener(currentRoute)
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // Only the compact Scaffold's bottom bar reads this; the rail on wide screens ignores it.
    val bottomBarVisible = remember { mutableStateOf(true) }
    val state = viewModel.stateFlow.collectAsState()
    // Keyed only on the controller and the view model, so the handler keeps the open* callbacks
    // captured at first composition; new lambdas passed in later do not reach it.
    val onAction = remember(navController, viewModel) {
        MainActionHandler(
            openReader, openSearch, openBookDetails, openBookDetailsModel, openAuthor, openTagBooks, openSection,
            navController, openLanguage, openRankFilter, openTopTrending, openWeeklyReaders, openReplenishment,
            openSubscriptions, openAuthorization, openEditProfile, openSettings, openEditLibrary, openAppIcons,
            openContactSupport, openInbox, openGiftsLevels, openInviteFriends, openUrl, viewModel, currentRoute,
        )
    }
    // MainContent draws nothing and only runs effects. It reads the same currentRoute value the
    // bar and rail use.
    MainContent(navController, viewModel, currentRoute.value, openReader, onAction)

    // The tabs' scroll flows report the content moving up (reading on) as scrolled up: the bar
    // hides then, and shows again when the content moves back down or the tab opens.
    val onScrolledUp = { bottomBarVisible.value = false }
    val onScrolledDown = { bottomBarVisible.value = true }
    // Held as a lambda so both layouts place the same NavHost. Only one branch below runs at a
    // time, so the graph is built once for the layout in use.
    val tabHost: @Composable (Modifier) -> Unit = { modifier ->
        NavHost(
            navController = navController,
            startDestination = MainRoute.DiscoverRoute.route,
            modifier = modifier,
        ) {
            // Each tab has a URI deep link as well as a route, so the NavDeepLinkRequest that
            // HandleDeepLink builds can match it by URI.
            composable(
                route = MainRoute.DiscoverRoute.route,
                deepLinks = listOf(navDeepLink { uriPattern = MainRoute.DiscoverRoute.deepLink }),
            ) {
                // Discover and Library pass their own UiDestination to openSearch, so the search
                // is tagged with the tab it came from.
                DiscoverRoute(
                    onScrolledUp, onScrolledDown,
                    openSearch = { openSearch(UiDestination.DISCOVER) },
                    openLanguage = openLanguage,
                    openReader = openReader,
                    openBook = openBookDetails,
                    openSection = openSection,
                    openAuthorDetails = openAuthor,
                    openTagBooks = openTagBooks,
                    openFilter = { openRankFilter() },
                    openUrl = openUrl,
                )
            }
            composable(
                route = MainRoute.LibraryRoute.route,
                deepLinks = listOf(navDeepLink { uriPattern = MainRoute.LibraryRoute.deepLink }),
            ) {
                // The casts assume that onOpenEdit only receives SetReadingState and openReader
                // only receives OpenBook. Any other LibraryAction would throw ClassCastException.
                LibraryRoute(
                    onScrolledUp, onScrolledDown,
                    onOpenSearch = { openSearch(UiDestination.LIBRARY) },
                    onOpenEdit = { action -> openEditLibrary((action as LibraryAction.SetReadingState).readingState) },
                    openReader = { action -> openReader((action as LibraryAction.OpenBook).value) },
                    openTopTrending = { openTopTrending() },
                )
            }
            composable(
                route = MainRoute.GiftsRoute.route,
                deepLinks = listOf(navDeepLink { uriPattern = MainRoute.GiftsRoute.deepLink }),
            ) {
                // Unlike its other links, openDiscoverRank calls no route handler; it sends
                // MainAction.DiscoverAction through onAction.
                GiftsRoute(
                    onScrolledUp, onScrolledDown,
                    openInviteFriends = { openInviteFriends() },
                    openWeeklyRating = { openWeeklyReaders() },
                    openSubscriptions = { openSubscriptions() },
                    openGiftsLevels = { openGiftsLevels() },
                    openSignIn = openAuthorization,
                    openEditProfile = openEditProfile,
                    openDiscoverRank = { onAction(MainAction.DiscoverAction) },
                    openUrl = openUrl,
                )
            }
            composable(
                route = MainRoute.MyProfileRoute.route,
                deepLinks = listOf(navDeepLink { uriPattern = MainRoute.MyProfileRoute.deepLink }),
            ) {
                // This tab gets no scroll callbacks, so here the bottom bar keeps whatever
                // visibility the previous tab left.
                MyProfileRoute(
                    openReplenishment = { openReplenishment(UiDestination.MY_PROFILE) },
                    openSubscriptions = { openSubscriptions() },
                    openInbox = { openInbox() },
                    openAuthorization = openAuthorization,
                    openUrl = openUrl,
                    openInviteFriends = { openInviteFriends() },
                    openEditProfile = openEditProfile,
                    openSettings = openSettings,
                    openContactSupport = openContactSupport,
                    openAppIcons = openAppIcons,
                )
            }
        }
    }

    // Wide layouts show the rail beside the content and never hide it. Compact layouts use the
    // Scaffold bottom bar, which scrolling can hide.
    if (isNotCompact) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The gifts badge flag comes from MainState, so the rail and the bar both follow the
            // view model.
            NavigationRailHost(currentRoute.value, state.value.showGiftsBadge, onAction)
            Box(modifier = Modifier.weight(1f)) {
                tabHost(Modifier.fillMaxSize())
                // Drawn after the tab host in the same Box, so the card sits over the bottom edge
                // of the tab content. It draws nothing when there is no last book.
                CurrentBookSection(navController, state.value, onAction, Modifier.align(Alignment.BottomCenter))
            }
        }
    } else {
        // When the bar is hidden the Scaffold reserves no bottom padding, so the tab content grows
        // into the freed space.
        Scaffold(
            bottomBar = {
                if (bottomBarVisible.value) {
                    MainScreenContent(onAction, currentRoute.value, state)
                }
            },
        ) { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                tabHost(Modifier.fillMaxSize())
                CurrentBookSection(navController, state.value, onAction, Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}

/**
 * Reports the selected tab to the view model and carries out the events it sends back.
 */
@Composable
internal fun MainContent(
    navController: NavHostController,
    viewModel: MainViewModel,
    route: MainRoute,
    openReader: ProfileRoutes,
    onAction: (MainAction) -> Unit,
) {
    // Restarts whenever the selected tab changes, so the view model hears every switch, including
    // ones that come from back navigation through the listener.
    LaunchedEffect(route) {
        MainScreenActionEffect(onAction, route)
    }
    val activity = LocalActivity.current
    val state by viewModel.stateFlow.collectAsState()
    // With no pending event there is nothing to do, and the early return also skips the effect
    // below.
    val event = state.event ?: return
    // Keyed on the event, so each new event runs once. onEventHandled clears it afterwards, so the
    // next composition does not run it again. For example, GoToReader with no lastBook opens
    // nothing but is still marked handled.
    LaunchedEffect(event) {
        when (event) {
            MainEvent.GoToReader -> state.lastBook?.let { openReader(it.id) }
            // If there is no hosting activity, activity is null and the event is dropped.
            MainEvent.CloseApp -> activity?.finish()
            MainEvent.GoToLibrary -> onAction(MainAction.RouteAction(MainRoute.LibraryRoute))
        }
        viewModel.onEventHandled()
    }
}

/**
 * The bottom bar with the four tabs; only the gifts tab shows the badge.
 */
@Composable
fun ScreenContainer(
    onAction: (MainAction) -> Unit,
    showGiftsBadge: Boolean,
    route: MainRoute?,
) {
    // Holds no state of its own; the selected route and the badge flag come from the caller.
    NavigationBar {
        NavigationBarContent(route, showGiftsBadge, onAction)
    }
}

@Composable
internal fun RowScope.NavBarItem(
    selected: Boolean,
    tab: NavigationRoute,
    hasUnread: Boolean,
    onClick: () -> Unit,
) {
    // Shares TabIcon with the rail item, so both layouts pick icons and badges the same way.
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = { TabIcon(selected, tab, hasUnread) },
        label = { Text(stringResource(tab.titleRes)) },
    )
}

@Composable
internal fun NavRailItem(
    selected: Boolean,
    tab: NavigationRoute,
    hasUnread: Boolean,
    onClick: () -> Unit,
    modifier: Modifier?,
) {
    // A null modifier falls back to the empty Modifier.
    NavigationRailItem(
        selected = selected,
        onClick = onClick,
        icon = { TabIcon(selected, tab, hasUnread) },
        label = { Text(stringResource(tab.titleRes)) },
        modifier = modifier ?: Modifier,
    )
}

@Composable
private fun TabIcon(selected: Boolean, tab: NavigationRoute, hasUnread: Boolean) {
    // A selected tab swaps to its selected icon resource. For example, a selected Discover tab
    // shows ic_discover_selected.
    val icon = painterResource(if (selected) tab.selectedIconRes else tab.iconRes)
    // hasUnread is the only thing that adds the badge. The icon carries no content description
    // either way, because the label text names the tab.
    if (hasUnread) {
        BadgedNavIconHost(showBadge = true, icon = icon)
    } else {
        Icon(painter = icon, contentDescription = null)
    }
}

/**
 * Continue reading: the last unfinished book above the bar. A tap opens it in the reader.
 */
@Composable
fun CurrentBookSection(
    navController: NavHostController,
    state: MainState,
    onAction: (MainAction) -> Unit,
    modifier: Modifier,
) {
    // No card at all until MainState holds a last book.
    val book = state.lastBook ?: return
    Surface(
        tonalElevation = 2.dp,
        modifier = modifier
            .fillMaxWidth()
            .clickable { onAction(MainAction.BackToStartAction) },
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.continue_reading),
                style = MaterialTheme.typography.labelMedium,
            )
            // Takes the remaining width and is kept to one line, so a long title never makes the
            // row taller.
            Text(
                text = book.title,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(start = 8.dp).weight(1f),
                maxLines = 1,
            )
        }
    }
}

/**
 * Opens a tab deep link the app host left pending (the app graph has no tab routes of its own).
 */
@Composable
fun HandleDeepLink(appScreenViewModel: AppScreenViewModel, navController: NavHostController) {
    val state by appScreenViewModel.stateFlow.collectAsState()
    val openScreen = state.openScreen
    // Only deep links aimed at a tab are handled here; other screen events are left to the app
    // host.
    if (openScreen is AppScreenState.ScreenEvent.DeepLinkEvent &&
        openScreen.link.route is DeepLink.DeepLinkRoute.TabRoute
    ) {
        // Keyed on the event, so one pending link is opened once.
        LaunchedEffect(openScreen) {
            // The tab host sets its graph once composed (after the main screen comes back over a popped screen).
            navController.currentBackStackEntryFlow.first()
            // The finally block clears the pending link through onStartupComplete even when
            // navigate throws, so a failing link is not retried on every composition.
            try {
                navController.navigate(
                    NavDeepLinkRequest.Builder.fromUri(openScreen.link.navigationDeepLink).build(),
                    navOptions {
                        launchSingleTop = true
                        // Single top plus popping to the tab graph's start destination keeps at
                        // most one copy of a tab on top of the stack, with Discover at the bottom.
                        popUpTo(navController.graph.findStartDestination().id)
                    },
                )
            } finally {
                appScreenViewModel.onStartupComplete()
            }
        }
    }
}
