/*
 * Keeps a click callback and a long color value and, on each invoke with a Composer, renders
 * ButtonKit.LinkButton with them.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColoredActionContent implements Function2<Composer, Integer, Unit> {
    public final Function0 onClick;

    public final long color;

    public ColoredActionContent(Function0 onClick, long color, int changed) {
        this.onClick = onClick;
        this.color = color;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        // Flag input is the constant 1, so neither the changed value given to the constructor nor
        // the Integer passed to invoke affects what LinkButton receives.
        flags = ChangedFlags.updateChangedFlags(1);

        ButtonKit.LinkButton(onClick, color, composer, flags);

        return Unit.INSTANCE;
    }
}
