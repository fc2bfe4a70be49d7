/*
 * Dispatches each MainAction to one injected callback or to a navigation call, and is itself a
 * (MainAction) -> Unit so it can be passed wherever an action sink is expected. Most
 * payload-bearing actions hand their single field to a matching callback, and object actions
 * invoke a callback with no arguments. RouteAction and DiscoverAction navigate through
 * navController directly, and unmatched actions fall through to MainViewModel.onAction.
 * discoverTabState is only read, when a RouteAction is dispatched, to decide how far the back
 * stack is popped.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.common.UiDestination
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

internal class MainActionHandler(
    private val onOpenBook: ProfileRoutes,
    private val onOpenScreen: SearchReplenishRoutes,
    private val onBack: BookDetailsHandler,
    private val onOpenBookDetails: BookRoutes,
    private val onOpenUser: ProfileRoutes,
    private val onOpenBookTag: TagRoutes,
    private val onOpenSection: DiscoverRoutes,
    private val navController: NavHostController,
    private val onSearch: () -> Unit,
    private val onSettings: DiscoverMenuAction,
    private val onNotifications: RankingMenuAction,
    private val onHelp: RankingMenuAction,
    private val onOpenScreenContext: (UiDestination) -> Unit,
    private val onShowMenu: AccountMenuAction,
    private val onGifts: () -> Unit,
    private val onWishlist: () -> Unit,
    private val onProfile: () -> Unit,
    private val onReadingState: (UserBookInfo.ReadingState?) -> Unit,
    private val onOpenSearchScreen: FixedRouteClickHandler,
    private val onBookShelf: () -> Unit,
    private val onHome: DiscoverMenuAction,
    private val onRefresh: SettingsMenuAction,
    private val onReload: SettingsMenuAction,
    private val onText: ExternalLinkRoutes,
    private val eventBus: MainViewModel,
    private val discoverTabState: MutableState<MainRoute>,
) : (MainAction) -> Unit {
    /**
     * Because of the else branch, a MainAction subtype added without its own branch compiles and
     * is silently forwarded to eventBus.onAction.
     */
    override fun invoke(action: MainAction) {
        when (action) {
            is MainAction.BookAction -> onOpenBook(action.bookId)
            is MainAction.OpenScreenAction -> onOpenScreen(action.screenContext)
            is MainAction.NoneAction -> onBack(null)
            is MainAction.BookDetailsAction -> onOpenBookDetails(action.book)
            is MainAction.UserAction -> onOpenUser(action.userId)
            is MainAction.BookTagAction -> onOpenBookTag(action.tag)
            is MainAction.SectionAction -> onOpenSection(action.section)
            MainAction.DiscoverAction -> onOpenDiscoverTab()
            MainAction.OpenSearchAction -> onSearch()
            MainAction.LibraryAction -> onSettings()
            MainAction.ReloadAction -> onNotifications()
            MainAction.ClearAction -> onHelp()
            is MainAction.ScreenAction -> onOpenScreenContext(action.screenContext)
            MainAction.ShowMenuAction -> onShowMenu()
            MainAction.SettingsAction -> onGifts()
            MainAction.GiftsAction -> onWishlist()
            MainAction.ProfileAction -> onProfile()
            is MainAction.ReadingStateAction -> onReadingState(action.readingState)
            MainAction.SearchAction -> onOpenSearchScreen()
            MainAction.RefreshAction -> onBookShelf()
            MainAction.HelpAction -> onHome()
            MainAction.NotificationsAction -> onRefresh()
            MainAction.WishlistAction -> onReload()
            is MainAction.TextAction -> onText(action.value)
            is MainAction.RouteAction -> {
                // The selected tab is read once, at dispatch time; the options get that snapshot,
                // not later changes to discoverTabState.
                val selectedTab = discoverTabState.value
                // The route string comes from action.route.route; launchSingleTop avoids stacking
                // a second copy when that route is already on top, and restoreState brings back
                // state saved for it earlier.
                navController.navigate(action.route.route) {
                    launchSingleTop = true
                    restoreState = true
                    // Example: with DiscoverRoute selected, the stack ends as start destination
                    // then the new route; with any other tab the start destination is removed too,
                    // leaving only the new route.
                    popUpTo(navController.graph.findStartDestination().id) {
                        // Every destination except home is popped as well.
                        if (selectedTab != MainRoute.DiscoverRoute) {
                            inclusive = true
                        }
                    }
                }
                // RouteAction is the only mapped action that is also forwarded to eventBus, and
                // this happens after navigate returns.
                eventBus.onAction(action)
            }
            else -> eventBus.onAction(action)
        }
    }

    /**
     * Builds discover?initial_tab= followed by RANK's name, the form of the
     * discover?initial_tab={initial_tab} pattern that TabRouteListener compares against.
     */
    private fun onOpenDiscoverTab() {
        val tab: DiscoverTab? = DiscoverTab.RANK
        navController.navigate(
            if (tab == null) "discover" else "discover?initial_tab=${tab.name}",
        ) {
            launchSingleTop = true
            // Pops back to the start destination but keeps it; unlike RouteAction it neither
            // restores saved state nor depends on the selected tab.
            popUpTo(navController.graph.findStartDestination().id)
        }
    }
}
