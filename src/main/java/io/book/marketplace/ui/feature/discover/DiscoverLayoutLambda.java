/*
 * Deferred call to DiscoverContent. The constructor captures a DiscoverViewModel, eleven callbacks
 * and two int flag words. Each invoke(composer, Integer) makes the same DiscoverContent call again
 * with those captures, using the Composer it is given. Both stored ints are turned into fresh
 * flags on every call, and only the first one gets its lowest bit set.
 */
package io.book.marketplace.ui.feature.discover;

import androidx.compose.runtime.Composer;

import io.book.marketplace.ui.feature.main.MainScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverLayoutLambda implements Function2 {
    /**
     * Holds the DiscoverViewModel passed in as state. It becomes the first argument of
     * DiscoverContent.
     */
    public final DiscoverViewModel onBack;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onRetry;
    public final Function0 onFilter;
    public final Function1 onSort;
    public final Function1 onTab;
    public final Function1 onItem;
    public final Function1 onPage;
    public final Function1 onExtra;
    public final Function0 onRefreshAll;
    public final Function1 onExit;
    /**
     * Holds the changedA constructor argument. invoke ORs 1 into it before calling
     * updateChangedFlags.
     */
    public final int ItemSpacing;
    /**
     * Holds changedB. It is passed to updateChangedFlags with no bit added.
     */
    public final int ChangedFlags;

    public DiscoverLayoutLambda(
            DiscoverViewModel state,
            Function0 onOpen,
            Function0 onClose,
            Function0 onRetry,
            Function0 onFilter,
            Function1 onSort,
            Function1 onTab,
            Function1 onItem,
            Function1 onPage,
            Function1 onExtra,
            Function0 onRefreshAll,
            Function1 onExit,
            int changedA,
            int changedB) {
        float mainItemSpacing = MainScreenKt.ItemSpacing;
        this.onBack = state;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onTab = onTab;
        this.onItem = onItem;
        this.onPage = onPage;
        this.onExtra = onExtra;
        this.onRefreshAll = onRefreshAll;
        this.onExit = onExit;
        this.ItemSpacing = changedA;
        this.ChangedFlags = changedB;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        int changedA = this.ItemSpacing;

        // Example: a stored changedA of 4 goes in as 4 | 1 = 5. Setting bit 0 here is the only
        // difference from how the second flags word is built on the next line.
        int updatedFlags = composeutil.ChangedFlags.updateChangedFlags(changedA | 1);
        int updatedFlags2 = composeutil.ChangedFlags.updateChangedFlags(this.ChangedFlags);
        float mainItemSpacing = MainScreenKt.ItemSpacing;
        // The arguments follow the constructor's order exactly, with the composer and the two flag
        // words last. Several fields share the Function0 or Function1 type, so swapping fields
        // here would still compile but would hand callbacks to the wrong parameters.
        DiscoverScreenKt.DiscoverContent(this.onBack, this.onOpen, this.onClose, this.onRetry,
                this.onFilter, this.onSort, this.onTab, this.onItem, this.onPage,
                this.onExtra, this.onRefreshAll, this.onExit, composer, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}
