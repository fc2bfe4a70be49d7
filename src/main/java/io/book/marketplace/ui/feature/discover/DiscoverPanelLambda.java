/*
 * One Function2 class serves two deferred composable calls, chosen by kind. The first constructor
 * sets kind 0 and later renders DiscoverScreen; the second sets kind 1 and renders
 * StandardTabContent. Both constructors fill the same Object-typed slots with different types, and
 * invoke casts them back by kind, so what each slot means depends on which constructor ran.
 */
package io.book.marketplace.ui.feature.discover;

import androidx.compose.foundation.lazy.E_2;
import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.discover.standardtab.StandardTabScreenKt;
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverPanelLambda implements Function2 {

    // 0 renders DiscoverScreen, 1 renders StandardTabContent
    public final int kind;
    public final float width;
    /**
     * Holds the DiscoverUiState for kind 0 or the StandardTabState for kind 1.
     */
    public final Object onItemClick;
    public final Function1 onPlay;
    /**
     * Holds the second Function1 for kind 0 or the E_2 list state for kind 1.
     */
    public final Object onStop;
    /**
     * Stored flags. invoke sets bit 0 before updating them, so for example 8 becomes 9; the field
     * itself keeps 8.
     */
    public final int changed;

    public DiscoverPanelLambda(float width, DiscoverUiState discoverUiState, Function1 onPlay, Function1 onStop, int changed) {
        this.kind = 0;
        this.width = width;
        this.onItemClick = discoverUiState;
        this.onPlay = onPlay;
        this.onStop = onStop;
        this.changed = changed;
    }

    /**
     * listState comes before onPlay here, while in the first constructor onPlay comes before the
     * second callback. Callers must match the order of the constructor they use.
     */
    public DiscoverPanelLambda(float width, StandardTabState standardTabState, E_2 listState, Function1 onPlay, int changed) {
        this.kind = 1;
        this.width = width;
        this.onItemClick = standardTabState;
        this.onStop = listState;
        this.onPlay = onPlay;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                float width = this.width;

                int updatedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                DiscoverScreenKt.DiscoverScreen(width, (DiscoverUiState) this.onItemClick, this.onPlay, (Function1) this.onStop, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 takes this branch. Only the two constructors set kind, and
            // they set it to 0 or 1.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updatedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                StandardTabScreenKt.StandardTabContent(this.width, (StandardTabState) this.onItemClick, (E_2) this.onStop, this.onPlay, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }


}
