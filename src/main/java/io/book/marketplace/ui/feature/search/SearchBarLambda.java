/*
 * Function2 that calls SearchScreenKt.SearchRoute with five captured values plus the Composer it
 * receives. Everything is fixed at construction in final fields. invoke only casts the Composer,
 * unboxes the Integer without using it and derives the flags from changed.
 */
package io.book.marketplace.ui.feature.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.z1_2;

import common.SearchFilters;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.comments.comments.CommentsCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchBarLambda implements Function2 {
    public final SearchViewModel state;
    public final z1_2 commentState;
    public final Function0 onBack;
    public final SearchFilters view;
    public final CommentsCallback filter;
    public final int changed;

    /**
     * Mapping is by position: transformMatrix is stored in view and view is stored in filter, so
     * SearchRoute receives the SearchFilters fourth and the CommentsCallback fifth.
     */
    public SearchBarLambda(SearchViewModel randomState, z1_2 pinchState, Function0 onBack, SearchFilters transformMatrix, CommentsCallback view, int changed) {
        this.state = randomState;
        this.commentState = pinchState;
        this.onBack = onBack;
        this.view = transformMatrix;
        this.filter = view;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 means a changed value of 0 yields updateChangedFlags(1).
        int changed = ChangedFlags.updateChangedFlags(this.changed | 1);
        SearchFilters searchFilters = this.view;
        CommentsCallback commentsCallback = this.filter;
        SearchScreenKt.SearchRoute(this.state, this.commentState, this.onBack, searchFilters, commentsCallback, composer, changed);
        return Unit.INSTANCE;
    }
}
