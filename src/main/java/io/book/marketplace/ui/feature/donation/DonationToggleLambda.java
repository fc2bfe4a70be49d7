/*
 * Keeps an amount value, a checked flag and a change callback, and on each invoke with a Composer
 * composes DonationScreenKt.DonationAmountRow with them and returns Unit.
 */
package io.book.marketplace.ui.feature.donation;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DonationToggleLambda implements Function2 {
    public final boolean checked;
    public final int value;
    public final Function1 onChange;

    public DonationToggleLambda(int value, boolean checked, Function1 onChange, int unused) {
        this.value = value;
        this.checked = checked;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The Integer argument is only type- and null-checked; the constant 1 goes through
        // ChangedFlags.update, and no caller-supplied value is used.
        int changed = ChangedFlags.update(1);
        DonationScreenKt.DonationAmountRow(this.value, this.checked, this.onChange, composer, changed);
        return Unit.INSTANCE;
    }
}
