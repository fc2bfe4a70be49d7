/*
 * Defers one of two screen calls that both take a callback and a modifier. Kind 0 draws
 * BottomActionBar and any other kind draws GiftsScreen, each with the composer supplied to invoke.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.gifts.GiftsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotContent implements Function2 {
    public final int kind;
    public final Function1 callback;
    public final androidx.compose.ui.i_2 modifier;

    public ComposableSlotContent(Function1 callback, androidx.compose.ui.i_2 modifier, int flags, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Arguments go flags first, then composer, modifier and callback, unlike the usual
                // order with the composer near the end.
                BookDetailsScreenKt.BottomActionBar(ChangedFlags.updateChangedFlags(1), composer, this.modifier, this.callback);
                return Unit.INSTANCE;
            default:
                // The gifts branch passes the literal 49, where the action bar branch passes 1.
                GiftsScreenKt.GiftsScreen(ChangedFlags.updateChangedFlags(49), composer, this.modifier, this.callback);
                return Unit.INSTANCE;
        }
    }
}
