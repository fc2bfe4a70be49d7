/*
 * Deferred call to StandardTabScreen. It captures a width, a StandardTabViewModel, two Function1
 * callbacks and flags, and each invoke makes the same call again with the Composer it is given.
 */
package io.book.marketplace.ui.feature.discover;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.discover.standardtab.StandardTabViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverSectionLambda implements Function2 {
    public final float width;
    public final StandardTabViewModel tabState;
    public final Function1 onTabChange;
    public final Function1 onRefresh;
    public final int changed;

    public DiscoverSectionLambda(
            float width, StandardTabViewModel tabState,
            Function1 onTabChange, Function1 onRefresh, int changed) {
        this.width = width;
        this.tabState = tabState;
        this.onTabChange = onTabChange;
        this.onRefresh = onRefresh;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set before the update, so stored flags of 2 become 3. The field itself is not
        // modified, so every invoke starts from the same number.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        DiscoverScreenKt.StandardTabScreen(this.width, this.tabState,
                this.onTabChange, this.onRefresh, composer, updatedFlags);
        return Unit.INSTANCE;

    }


}
