/*
 * Function2 that calls SearchScreenKtKt.SearchResultContent with two booleans, a query string, a
 * DefaultSearchData, a List and a click callback, all captured when it was built. Unlike the
 * wrappers that keep a changed field, it passes a fixed flags value.
 */
package io.book.marketplace.ui.feature.search;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.domain.feature.search.model.DefaultSearchData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchResultsLambda implements Function2 {
    public final boolean isActive;
    public final boolean isVisible;
    public final String query;
    public final DefaultSearchData searchData;
    public final List items;
    public final Function1 onItemClick;

    public SearchResultsLambda(boolean applyRecommendations, boolean shouldShowInitialSearches, String uiState, DefaultSearchData searchResultItems, List defaultResultState, Function1 onSearchResultsClick, int i) {
        this.isActive = applyRecommendations;
        this.isVisible = shouldShowInitialSearches;
        this.query = uiState;
        this.searchData = searchResultItems;
        // The list reference is kept as given, so changes made to that same list through another
        // reference are seen when invoke runs.
        this.items = defaultResultState;
        this.onItemClick = onSearchResultsClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // This is always updateChangedFlags(1), whatever the constructor received.
        int changed = ChangedFlags.updateChangedFlags(1);
        SearchScreenKtKt.SearchResultContent(this.isActive, this.isVisible, this.query, this.searchData, this.items, this.onItemClick, composer, changed);
        return Unit.INSTANCE;
    }
}
