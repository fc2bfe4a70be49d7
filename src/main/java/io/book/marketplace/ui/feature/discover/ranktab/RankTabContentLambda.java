/*
 * Deferred call to RankTabScreen. The constructor stores a width, three Function0 callbacks, one
 * Function1 and flags, and invoke passes them on in that order with the supplied Composer.
 */
package io.book.marketplace.ui.feature.discover.ranktab;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RankTabContentLambda implements Function2 {
    public final float width;
    public final Function0 onRetry;
    public final Function0 onRefresh;
    public final Function1 onItemClick;
    public final Function0 onMore;
    public final int changed;

    public RankTabContentLambda(
            float width,
            Function0 onRetry,
            Function0 onRefresh,
            Function1 onItemClick,
            Function0 onMore,
            int changed
    ) {
        this.width = width;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onItemClick = onItemClick;
        this.onMore = onMore;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only bit 0 is added, so stored flags of 6 become 7. Stored flags that already have bit 0
        // set reach updateChangedFlags unchanged.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        RankTabScreenKt.RankTabScreen(this.width, this.onRetry, this.onRefresh, this.onItemClick,
                this.onMore, composer, updatedFlags);
        return Unit.INSTANCE;
    }


}
