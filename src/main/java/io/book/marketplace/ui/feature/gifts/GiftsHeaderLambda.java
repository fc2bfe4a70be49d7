/*
 * Bundles the inputs of GiftsScreenKt.GiftsLazyColumn: scroll offset, gifts state, two click
 * callbacks, list state, modifier and changed mask. It calls that function with them each time
 * invoke gets a composer.
 */
package io.book.marketplace.ui.feature.gifts;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GiftsHeaderLambda implements Function2 {
    public final float offset;
    public final GiftsState giftsState;
    public final Function1 onGiftClick;
    public final Function1 onClaim;
    public final LazyListState listState;
    public final Modifier modifier;
    /**
     * Invoke sends changed | 1 through updateChangedFlags. For example, a captured 6 becomes 7
     * before that call, while an odd value such as 7 stays 7.
     */
    public final int changed;

    public GiftsHeaderLambda(float offset, GiftsState giftsState, Function1 onGiftClick, Function1 onClaim, LazyListState listState, Modifier modifier, int changed) {
        this.offset = offset;
        this.giftsState = giftsState;
        this.onGiftClick = onGiftClick;
        this.onClaim = onClaim;
        this.listState = listState;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        GiftsScreenKt.GiftsLazyColumn(offset, giftsState, onGiftClick, onClaim, listState, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
