/*
 * Stores twenty-three values (route groups, menu actions, a BookDetailsHandler, a
 * FixedRouteClickHandler and several Function0 and Function1 callbacks) and each invoke passes all
 * of them with the Composer to MainScreenKt.MainScreen. The whole main screen can thus be composed
 * again from one captured object. The class does no work of its own; its only logic is argument
 * order, which is the same in the constructor, the field list and the MainScreen call.
 */
package io.book.marketplace.ui.feature.main;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

import io.book.marketplace.ui.navigation.AccountMenuAction;
import io.book.marketplace.ui.navigation.BookRoutes;
import io.book.marketplace.ui.navigation.DiscoverMenuAction;
import io.book.marketplace.ui.navigation.DiscoverRoutes;
import io.book.marketplace.ui.navigation.ExternalLinkRoutes;
import io.book.marketplace.ui.navigation.FixedRouteClickHandler;
import io.book.marketplace.ui.navigation.ProfileRoutes;
import io.book.marketplace.ui.navigation.RankingMenuAction;
import io.book.marketplace.ui.navigation.SearchReplenishRoutes;
import io.book.marketplace.ui.navigation.SettingsMenuAction;
import io.book.marketplace.ui.navigation.TagRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainNavHostContent implements Function2 {
    /**
     * homeDestination and settingsDestination share the type ProfileRoutes, so swapping them in
     * the constructor or in invoke still compiles; only their position tells them apart.
     */
    public final ProfileRoutes homeDestination;
    public final SearchReplenishRoutes libraryDestination;
    public final BookDetailsHandler viewModel;
    public final BookRoutes searchDestination;
    public final DiscoverRoutes profileDestination;
    public final ProfileRoutes settingsDestination;
    public final TagRoutes detailDestination;
    /**
     * cartDestination and endDestination are both DiscoverMenuAction, another pair the compiler
     * cannot tell apart if reordered.
     */
    public final DiscoverMenuAction cartDestination;
    /**
     * onBack, onRefresh, onSignOut, onOpenBook and onClose are all Function0, so their positions
     * matter just as much; none of them is called in this class.
     */
    public final Function0 onBack;
    /**
     * primaryTab and secondaryTab are both RankingMenuAction; keep their order the same in the
     * constructor and in invoke.
     */
    public final RankingMenuAction primaryTab;
    public final RankingMenuAction secondaryTab;
    public final Function1 onNavigate;
    public final AccountMenuAction navItems;
    public final Function0 onRefresh;
    public final Function0 onSignOut;
    public final Function0 onOpenBook;
    public final Function1 onSearch;
    public final FixedRouteClickHandler navState;
    public final Function0 onClose;
    public final ExternalLinkRoutes tabState;
    /**
     * startTab and endTab are both SettingsMenuAction, the last same-typed pair in the list.
     */
    public final SettingsMenuAction startTab;
    public final DiscoverMenuAction endDestination;
    public final SettingsMenuAction endTab;

    /**
     * Parameters follow the same order as the arguments of the MainScreen call in invoke, which
     * keeps each same-typed pair matched.
     */
    public MainNavHostContent(ProfileRoutes homeDestination, SearchReplenishRoutes libraryDestination, BookDetailsHandler viewModel,
            BookRoutes searchDestination, DiscoverRoutes profileDestination,
            ProfileRoutes settingsDestination, TagRoutes detailDestination,
            DiscoverMenuAction cartDestination, Function0 onBack, RankingMenuAction primaryTab,
            RankingMenuAction secondaryTab, Function1 onNavigate, AccountMenuAction navItems, Function0 onRefresh,
            Function0 onSignOut, Function0 onOpenBook, Function1 onSearch, FixedRouteClickHandler navState, Function0 onClose,
            ExternalLinkRoutes tabState, SettingsMenuAction startTab,
            DiscoverMenuAction endDestination, SettingsMenuAction endTab, int changed) {
        this.homeDestination = homeDestination;
        this.libraryDestination = libraryDestination;
        this.viewModel = viewModel;
        this.searchDestination = searchDestination;
        this.profileDestination = profileDestination;
        this.settingsDestination = settingsDestination;
        this.detailDestination = detailDestination;
        this.cartDestination = cartDestination;
        this.onBack = onBack;
        this.primaryTab = primaryTab;
        this.secondaryTab = secondaryTab;
        this.onNavigate = onNavigate;
        this.navItems = navItems;
        this.onRefresh = onRefresh;
        this.onSignOut = onSignOut;
        this.onOpenBook = onOpenBook;
        this.onSearch = onSearch;
        this.navState = navState;
        this.onClose = onClose;
        this.tabState = tabState;
        this.startTab = startTab;
        this.endDestination = endDestination;
        this.endTab = endTab;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // ChangedFlags.update receives the constant 1 because no flags are captured; every field
        // is passed through as is, and invoke then returns Unit.INSTANCE.
        MainScreenKt.MainScreen(this.homeDestination, this.libraryDestination, this.viewModel, this.searchDestination, this.profileDestination, this.settingsDestination, this.detailDestination, this.cartDestination, this.onBack, this.primaryTab, this.secondaryTab, this.onNavigate, this.navItems, this.onRefresh, this.onSignOut, this.onOpenBook, this.onSearch, this.navState, this.onClose, this.tabState, this.startTab, this.endDestination, this.endTab, (Composer) composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
