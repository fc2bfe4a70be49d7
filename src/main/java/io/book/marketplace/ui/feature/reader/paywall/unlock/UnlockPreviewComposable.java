/*
 * Replays UnlockDiscountNote for Compose with the captured discount and a fixed changed value of
 * 1, passed through updateChangedFlags.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class UnlockPreviewComposable implements Function2 {
    public final int discount;

    public UnlockPreviewComposable(int i, int i2) {
        this.discount = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only a Composer and an Integer are accepted; the Integer's value is not read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        UnlockUiComponentKt.UnlockDiscountNote(this.discount, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
