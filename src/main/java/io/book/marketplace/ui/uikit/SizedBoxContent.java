/*
 * Calls SpacingKt.spacerWidth with the stored size each time a Composer invokes it.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedBoxContent implements Function2<Composer, Integer, Unit> {
    public final float size;

    public final int changed;

    public SizedBoxContent(float size, int changed) {
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        // The stored changed with bit 1 forced on, so 0 gives 1; compare SizedSpacerContent, which
        // calls the scoped variant with a fixed 55.
        flags = ChangedFlags.updateChangedFlags(this.changed | 1);

        SpacingKt.spacerWidth(this.size, composer, flags);

        return Unit.INSTANCE;
    }
}
