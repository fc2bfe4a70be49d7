/*
 * Deferred call to RankTabViewModelScreen with a captured width, a RankTabViewModel, three
 * Function0 callbacks, one Function1 and flags. invoke passes them in constructor order with the
 * supplied Composer.
 */
package io.book.marketplace.ui.feature.discover.ranktab;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RankTabItemLambda implements Function2 {
    public final float width;
    public final RankTabViewModel tab;
    public final Function0 onEvent;
    public final Function0 onRetry;
    public final Function1 onState;
    public final Function0 onMore;
    public final int changed;

    public RankTabItemLambda(
            float width,
            RankTabViewModel tab,
            Function0 onEvent,
            Function0 onRetry,
            Function1 onState,
            Function0 onMore,
            int changed
    ) {
        this.width = width;
        this.tab = tab;
        this.onEvent = onEvent;
        this.onRetry = onRetry;
        this.onState = onState;
        this.onMore = onMore;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Example: stored changed 4 becomes 5 before updateChangedFlags, while the field stays 4
        // for the next invoke.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        RankTabScreenKt.RankTabViewModelScreen(this.width, this.tab, this.onEvent, this.onRetry,
                this.onState, this.onMore, composer, updatedFlags);
        return Unit.INSTANCE;

    }


}
