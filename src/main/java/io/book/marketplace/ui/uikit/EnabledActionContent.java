package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays ToggleIconButton. The changed constructor argument is ignored.
 */
public final class EnabledActionContent implements Function2<Composer, Integer, Unit> {
    public final boolean enabled;

    public final Function0 onClick;

    public final Modifier.a_2 alignment;

    public EnabledActionContent(int changed, Modifier.a_2 alignment, Function0 onClick, boolean enabled) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.alignment = alignment;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        Function0 onClick;
        // Fixed input 1 regardless of construction. The target takes flags and composer first,
        // then alignment, onClick and enabled.
        flags = ChangedFlags.updateChangedFlags(1);

        onClick = this.onClick;

        ButtonKit.ToggleIconButton(flags, composer, alignment, onClick, enabled);

        return Unit.INSTANCE;
    }
}
