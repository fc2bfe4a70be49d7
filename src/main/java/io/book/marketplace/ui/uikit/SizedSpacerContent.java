/*
 * Built like SizedDividerContent, but it routes the stored size to SpacingKt.spacerWidthScoped
 * instead.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedSpacerContent implements Function2<Composer, Integer, Unit> {
    public final float size;

    public SizedSpacerContent(float size, int changed) {
        this.size = size;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        // The constant 55 again, so no changed value passed to the constructor reaches these
        // flags.
        flags = ChangedFlags.updateChangedFlags(55);

        SpacingKt.spacerWidthScoped(this.size, composer, flags);

        return Unit.INSTANCE;
    }
}
