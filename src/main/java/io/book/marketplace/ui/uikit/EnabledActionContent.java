/*
 * Stores an enabled state, a click callback and a Modifier, and renders
 * ButtonKit.INSTANCE.ToggleIconButton with them each time a Composer invokes it; the Integer
 * argument of invoke is not read.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EnabledActionContent implements Function2<Composer, Integer, Unit> {
    public final boolean enabled;

    public final Function0 onClick;

    public final Modifier alignment;

    /**
     * Parameter order here (changed, alignment, onClick, enabled) differs from the call order,
     * where enabled comes first and alignment last, so the two lists are easy to mix up.
     */
    public EnabledActionContent(int changed, Modifier alignment, Function0 onClick, boolean enabled) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.alignment = alignment;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        Function0 onClick;
        // Fixed input 1 regardless of construction. The target takes enabled, onClick and alignment,
        // then composer, flags and the default mask.
        flags = ChangedFlags.updateChangedFlags(1);

        onClick = this.onClick;

        ButtonKit.INSTANCE.ToggleIconButton(enabled, onClick, alignment, composer, flags, 0);

        return Unit.INSTANCE;
    }
}
