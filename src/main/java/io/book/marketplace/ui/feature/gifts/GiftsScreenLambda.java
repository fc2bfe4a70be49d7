/*
 * Captures every argument of GiftsScreenKt.GiftsContent and replays that call on invoke with the
 * composer it receives. These are the scroll offset, the back, info, refresh and retry callbacks,
 * the view model, the gift click and claim callbacks, the list state, the modifier and the changed
 * mask.
 */
package io.book.marketplace.ui.feature.gifts;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GiftsScreenLambda implements Function2 {
    public final float offset;
    public final Function0 onBackClick;
    public final Function0 onInfoClick;
    public final GiftsViewModel viewModel;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function1 onGiftClick;
    public final LazyListState listState;
    public final Function1 onClaim;
    public final Modifier modifier;
    /**
     * This reaches the callee as updateChangedFlags(changed | 1). A captured 0 gives an input of 1
     * to that call, and 4 gives 5.
     */
    public final int changed;

    public GiftsScreenLambda(float offset, Function0 onBackClick, Function0 onInfoClick, GiftsViewModel viewModel, Function0 onRefresh, Function0 onRetry, Function1 onGiftClick, LazyListState listState, Function1 onClaim, Modifier modifier, int changed) {
        this.offset = offset;
        this.onBackClick = onBackClick;
        this.onInfoClick = onInfoClick;
        this.viewModel = viewModel;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onGiftClick = onGiftClick;
        this.listState = listState;
        this.onClaim = onClaim;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The arguments keep the constructor's order, except that the composer goes in just before
        // the mask at the end.
        GiftsScreenKt.GiftsContent(offset, onBackClick, onInfoClick, viewModel, onRefresh, onRetry, onGiftClick, listState, onClaim, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
