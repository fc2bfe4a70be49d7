/*
 * One Function2 class for two deferred calls, chosen by kind. Kind 0 makes the
 * RankTabScreenContent call with a P_2 grid state and a RankTabContent.Content. Kind 1 makes the
 * GiftsTabList call with a GiftsState, an E_2 list state and an androidx.compose.ui.i_2 value. The
 * Object fields grid, content and onEvent change type with the kind and are cast back in invoke.
 * Neither constructor keeps its changed argument; each branch builds its flags from a constant.
 */
package io.book.marketplace.ui.feature.discover.ranktab;

import androidx.compose.foundation.lazy.E_2;
import androidx.compose.foundation.lazy.grid.P_2;
import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.gifts.GiftsScreenKt;
import io.book.marketplace.ui.feature.gifts.GiftsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RankTabHeaderLambda implements Function2 {

    // 0 renders RankTabScreenContent, 1 renders GiftsTabList
    public final int kind;
    public final float width;
    /**
     * P_2 for kind 0, GiftsState for kind 1.
     */
    public final Object grid;
    /**
     * RankTabContent.Content for kind 0, the E_2 list state for kind 1.
     */
    public final Object content;
    /**
     * A Function0 for kind 0, the androidx.compose.ui.i_2 value for kind 1.
     */
    public final Object onEvent;
    public final Function1 onState;
    public final Function1 onMore;

    public RankTabHeaderLambda(float width,
                               P_2 gridState,
                               RankTabContent.Content content,
                               Function0 onEvent,
                               Function1 onState,
                               Function1 onMore,
                               int changed) {
        this.kind = 0;
        this.width = width;
        this.grid = gridState;
        this.content = content;
        this.onEvent = onEvent;
        this.onState = onState;
        this.onMore = onMore;
    }

    public RankTabHeaderLambda(float width,
                               GiftsState giftsState,
                               Function1 onState,
                               Function1 onMore,
                               E_2 listState,
                               androidx.compose.ui.i_2 modifier,
                               int changed) {
        this.kind = 1;
        this.width = width;
        this.grid = giftsState;
        this.onState = onState;
        this.onMore = onMore;
        this.content = listState;
        this.onEvent = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The constant 1 is used instead of stored flags, so every kind 0 call passes the
                // result of updateChangedFlags(1).
                int updatedFlags = ChangedFlags.updateChangedFlags(1);
                RankTabScreenKt.RankTabScreenContent(
                        this.width, (P_2) this.grid, (RankTabContent.Content) this.content,
                        (Function0) this.onEvent, this.onState,
                        this.onMore, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // 196608 | 1 is 196609, and this constant is the same on every kind 1 call.
                int updatedFlags = ChangedFlags.updateChangedFlags(196608 | 1);
                // GiftsTabList takes the two Function1 callbacks before the list state and the i_2
                // value, so the argument order differs from the kind 0 call.
                GiftsScreenKt.GiftsTabList(this.width, (GiftsState) this.grid,
                        this.onState, this.onMore,
                        (E_2) this.content, (androidx.compose.ui.i_2) this.onEvent, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }


}
