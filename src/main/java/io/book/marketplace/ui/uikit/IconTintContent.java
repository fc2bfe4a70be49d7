/*
 * Feeds a PercentRange, a Modifier and two long color values into
 * ProgressIndicators.LinearProgress each time a Composer invokes it.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import percent.PercentRange;

public final class IconTintContent implements Function2<Composer, Integer, Unit> {
    public final PercentRange range;

    public final Modifier modifier;

    public final long color;

    public final long trackColor;

    /**
     * The changed argument is not stored; the flags in invoke come from a constant instead.
     */
    public IconTintContent(PercentRange range, Modifier modifier, long color, long trackColor, int changed) {
        this.range = range;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        Modifier modifier;
        long trackColor;
        long color;
        // The fixed input 49 is used whatever was passed to the constructor or to invoke.
        flags = ChangedFlags.updateChangedFlags(49);
        PercentRange range = this.range;
        modifier = this.modifier;
        color = this.color;
        trackColor = this.trackColor;

        // The call keeps the field order range, modifier, color, trackColor, then composer and
        // flags, and no default mask follows.
        ProgressIndicators.LinearProgress(range, modifier, color, trackColor, composer, flags);

        return Unit.INSTANCE;
    }
}
