/*
 * Deferred call to DiscoverTabRow with a captured ImageSource, a DiscoverTab and a selection
 * callback. invoke takes the Composer from its first argument and does not use the value of the
 * second.
 */
package io.book.marketplace.ui.feature.discover;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import image.ImageSource;

import io.book.marketplace.domain.feature.discover.model.DiscoverTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverTabLambda implements Function2 {
    public final ImageSource colors;
    public final DiscoverTab tab;
    public final Function1 onTabSelect;
    public final int changed;

    public DiscoverTabLambda(
            ImageSource colors,
            DiscoverTab tab,
            Function1 onTabSelect,
            int changed) {
        this.colors = colors;
        this.tab = tab;
        this.onTabSelect = onTabSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Example: stored changed 0 gives updateChangedFlags(1), and stored changed 1 gives the
        // same input because bit 0 is already set.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        DiscoverScreenKt.DiscoverTabRow(this.colors, this.tab, this.onTabSelect, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
