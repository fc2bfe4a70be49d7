/*
 * Captures a DonationUiState, a screen context, an event callback and a modifier, and on each
 * invoke composes DonationScreenKt.DonationStateContent from them, returning Unit.
 */
package io.book.marketplace.ui.feature.donation;

import recompose.ChangedFlags;
import screen.ScreenContext;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DonationItemLambda implements Function2 {
    public final DonationUiState state;
    public final ScreenContext screenContext;
    public final Function1 onEvent;
    public final androidx.compose.ui.i_2 modifier;

    public DonationItemLambda(DonationUiState state, ScreenContext screenContext, Function1 onEvent, androidx.compose.ui.i_2 modifier, int unused) {
        this.state = state;
        this.screenContext = screenContext;
        this.onEvent = onEvent;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // p2 must be a non-null Integer or the line above throws, but its value is ignored; a
        // constant 1 is passed through ChangedFlags.update instead.
        int changed = ChangedFlags.update(1);
        DonationScreenKt.DonationStateContent(this.state, this.screenContext, this.onEvent, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
