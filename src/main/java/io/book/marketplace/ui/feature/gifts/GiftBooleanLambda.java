/*
 * Wraps GiftsScreenKtKt.ResetNotice so that invoking it with a composer renders the notice with
 * the captured visible flag and a fixed mask value of 1.
 */
package io.book.marketplace.ui.feature.gifts;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GiftBooleanLambda implements Function2 {
    public final boolean visible;

    public GiftBooleanLambda(boolean visible, int changed) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        GiftsScreenKtKt.ResetNotice(visible, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
