/*
 * Stores three ints and the caller's changed bits for UikitComposables.DonationSlot, then replays
 * the call on each invoke with the Composer taken from the first argument. Unlike most classes
 * here, it captures and sends no default mask.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs DonationSlot with the captured arguments. */
public final class IntTripleContent implements Function2 {
    public final int $$changed;
    public final int $count;
    public final int $imagePlaceholder;
    public final int $textStyle;

    public IntTripleContent(int $count, int $imagePlaceholder, int $textStyle, int $$changed) {
        this.$count = $count;
        this.$imagePlaceholder = $imagePlaceholder;
        this.$textStyle = $textStyle;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // DonationSlot takes exactly three ints before the composer and flags. The flags carry the
        // stored bits with bit 0 set, so a stored 2 becomes 3.
        UikitComposables.DonationSlot($count, $imagePlaceholder, $textStyle, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
