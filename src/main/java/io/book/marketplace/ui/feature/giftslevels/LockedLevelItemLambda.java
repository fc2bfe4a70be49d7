/*
 * Restart lambda that re-runs LockedLevelItem with the captured c_2 value, the locked level, the
 * modifier and the change bits, passing on the Composer it receives.
 */
package io.book.marketplace.ui.feature.giftslevels;

import androidx.compose.foundation.lazy.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.domain.feature.gifts.model.LockedLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class LockedLevelItemLambda implements Function2 {

    public final c_2 lazyListScope;

    public final LockedLevel level;

    public final Modifier modifier;

    public final int changed;

    public LockedLevelItemLambda(c_2 lazyListScope, LockedLevel lockedLevel, Modifier modifier, int i) {
        this.lazyListScope = lazyListScope;
        this.level = lockedLevel;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 1 is ORed in first, so a stored 0 becomes 1 and a stored 6 becomes 7 before
        // ChangedFlags.update runs.
        int flags = ChangedFlags.update(this.changed | 1);
        LockedLevel lockedLevel = this.level;
        Modifier modifier = this.modifier;
        GiftsLevelsScreenKt.LockedLevelItem(this.lazyListScope, lockedLevel, modifier, (Composer) obj, flags);
        return Unit.INSTANCE;
    }
}
