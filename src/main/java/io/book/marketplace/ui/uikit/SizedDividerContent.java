/*
 * Calls SpacingKt.spacerHeightScoped with the stored size each time a Composer invokes it.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedDividerContent implements Function2<Composer, Integer, Unit> {
    public final float size;

    public SizedDividerContent(float size, int changed) {
        this.size = size;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        // The constant 55 is shared with SizedSpacerContent; the changed constructor argument is
        // not kept, so it cannot alter these flags.
        flags = ChangedFlags.updateChangedFlags(55);

        SpacingKt.spacerHeightScoped(this.size, composer, flags);

        return Unit.INSTANCE;
    }
}
