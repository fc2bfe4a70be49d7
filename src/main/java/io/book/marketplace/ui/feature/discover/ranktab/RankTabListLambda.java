/*
 * Deferred call to BookStateContent. It keeps a width, a P_2 grid state, a BooksState, an item
 * callback and an androidx.compose.ui.i_2.a_2 value, and invoke makes the call again with the
 * Composer it receives.
 */
package io.book.marketplace.ui.feature.discover.ranktab;

import androidx.compose.foundation.lazy.grid.P_2;
import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RankTabListLambda implements Function2 {
    public final float width;
    public final P_2 gridState;
    public final BooksState booksState;
    public final Function1 onItemClick;
    public final androidx.compose.ui.i_2.a_2 modifier;
    public final int changed;

    public RankTabListLambda(
            float width,
            P_2 gridState,
            BooksState booksState,
            Function1 onItemClick,
            androidx.compose.ui.i_2.a_2 modifier,
            int changed
    ) {
        this.width = width;
        this.gridState = gridState;
        this.booksState = booksState;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced on, so for stored changed 10 the value passed in is 11.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        RankTabScreenKt.BookStateContent(this.width, this.gridState, this.booksState,
                this.onItemClick, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
