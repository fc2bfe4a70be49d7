/*
 * Stores the arguments of UikitComposablesKt.DonationToggle and replays them on each invoke
 * through the Composer given as the first argument. The flags are derived from the constant 1 and
 * the default mask is a fixed 0. The constructor's $changed argument is not kept.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs DonationToggle with the captured arguments. */
public final class IntBoolContent implements Function2 {
    public final boolean $actionEnabled;
    public final Modifier $modifier;
    public final int $selectedCount;

    public IntBoolContent(int $selectedCount, boolean $actionEnabled, Modifier $modifier, int $changed) {
        this.$selectedCount = $selectedCount;
        this.$actionEnabled = $actionEnabled;
        this.$modifier = $modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = recompose.ChangedFlags.updateChangedFlags(1);
        // The trailing 0 means no argument is marked as defaulted on a replay.
        UikitComposablesKt.DonationToggle($selectedCount, $actionEnabled, $modifier, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
