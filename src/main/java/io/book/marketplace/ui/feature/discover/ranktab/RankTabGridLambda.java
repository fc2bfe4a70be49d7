/*
 * Deferred call to RankTabScaffold. It makes the call again with a captured width, P_2 grid state,
 * RankTabContent and three callbacks, under the Composer given to invoke.
 */
package io.book.marketplace.ui.feature.discover.ranktab;

import androidx.compose.foundation.lazy.grid.P_2;
import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RankTabGridLambda implements Function2 {

    public final float width;
    /**
     * Holds the P_2 passed as gridState, which becomes the second argument of RankTabScaffold.
     */
    public final P_2 filterState;
    /**
     * Holds the RankTabContent passed to the constructor, which becomes the third argument of
     * RankTabScaffold.
     */
    public final RankTabContent filterState2;
    public final Function0 onEvent;
    public final Function1 onState;
    public final Function1 onMore;
    public final int changed;


    public RankTabGridLambda(float width,
                             P_2 gridState,
                             RankTabContent rankTabContent,
                             Function0 onEvent,
                             Function1 onState,
                             Function1 onMore,
                             int changed) {
        this.width = width;
        this.filterState = gridState;
        this.filterState2 = rankTabContent;
        this.onEvent = onEvent;
        this.onState = onState;
        this.onMore = onMore;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Example: stored changed 16 becomes 16 | 1 = 17 before updateChangedFlags.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        RankTabScreenKt.RankTabScaffold(this.width, this.filterState, this.filterState2,
                this.onEvent, this.onState, this.onMore, composer, updatedFlags);
        return Unit.INSTANCE;

    }


}
