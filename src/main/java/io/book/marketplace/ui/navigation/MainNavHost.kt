/*
 * Builds the composable body for the main destination. It passes on the route handlers made by the
 * caller and, inside composition, creates the rest from navController before giving all of them to
 * MainScreen. The arguments to MainScreen are positional, so their order must match its parameter
 * list.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.book.marketplace.ui.feature.main.BookDetailsHandler
import io.book.marketplace.ui.feature.main.MainScreen

internal fun MainNavHost(
    profileRoutes: ProfileRoutes,
    searchRoutes: SearchReplenishRoutes,
    bookDetailsHandler: BookDetailsHandler,
    bookRoutes: BookRoutes,
    discoverRoutes: DiscoverRoutes,
    userBookRoutes: ProfileRoutes,
    tagRoutes: TagRoutes,
    discoverMenuAction: DiscoverMenuAction,
    navController: androidx.navigation.NavHostController,
    rankingMenuAction: RankingMenuAction,
    reportMenuAction: RankingMenuAction,
    accountMenuAction: AccountMenuAction,
    fixedRouteClickHandler: FixedRouteClickHandler,
    externalLinkRoutes: ExternalLinkRoutes,
    settingsMenuAction: SettingsMenuAction,
    urlClickAction: DiscoverMenuAction,
    reportBookAction: SettingsMenuAction,
): @Composable androidx.compose.animation.AnimatedContentScope.(androidx.navigation.NavBackStackEntry) -> Unit = {
    val onClearSession = remember(navController) { { SettingsMenuAction(navController, 3)(); Unit } }
    val onReplenishClick = remember(navController) { SearchReplenishRoutes(navController, 2) }
    val onPurchaseSelected = remember(navController) { { SubscriptionMenuAction(navController, 1)(); Unit } }
    val onEditProfile = remember(navController) { NavigateReplenishmentOrEditProfile(navController, 1) }
    val onExport = remember(navController) { { navController.navigate("settings") } }
    val onLibraryEdit = remember(navController) { ProfileRoutes(navController, 2) }
    val onReward = remember(navController) { { navController.navigate("contact_support") } }
    MainScreen(
        profileRoutes,
        searchRoutes,
        bookDetailsHandler,
        bookRoutes,
        discoverRoutes,
        userBookRoutes,
        tagRoutes,
        discoverMenuAction,
        onClearSession,
        rankingMenuAction,
        reportMenuAction,
        onReplenishClick,
        accountMenuAction,
        onPurchaseSelected,
        onEditProfile,
        onExport,
        onLibraryEdit,
        fixedRouteClickHandler,
        onReward,
        externalLinkRoutes,
        settingsMenuAction,
        urlClickAction,
        reportBookAction,
    )
}
