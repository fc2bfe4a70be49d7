/*
 * Binds a modifier and an int and, on invoke, composes either DonationScreenKt.EmptyDonations or
 * EmptyViewsKt.DonationEmptyView, depending on which constructor built it. The two cases use flags
 * differently. One merges flags into the value given to ChangedFlags.update, and the other passes
 * it on as a separate argument.
 */
package io.book.marketplace.ui.feature.donation;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;
import io.book.marketplace.ui.uikit.EmptyViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DonationModifierLambda implements Function2 {
    // Selects which captured call invoke performs.
    public final int kind;
    public final androidx.compose.ui.i_2 modifier;
    public final int flags;

    /**
     * The three-argument form selects DonationEmptyView, and its middle argument is dropped.
     */
    public DonationModifierLambda(androidx.compose.ui.i_2 modifier, int unused, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.flags = flags;
    }

    public DonationModifierLambda(androidx.compose.ui.i_2 modifier, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (this.kind) {
            case 0:
                // Example: flags 4 gives 4 | 1 = 5 before ChangedFlags.update; the low bit is set
                // whatever flags holds.
                int changed = ChangedFlags.update(this.flags | 1);
                DonationScreenKt.EmptyDonations(this.modifier, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = ChangedFlags.update(1);
                androidx.compose.ui.i_2 modifier = this.modifier;
                EmptyViewsKt.DonationEmptyView(changed2, this.flags, composer, modifier);
                return Unit.INSTANCE;
        }
    }
}
