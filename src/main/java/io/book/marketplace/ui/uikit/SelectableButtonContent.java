/*
 * Renders ButtonKit.PrimaryButton with a title, a click callback, a Modifier, enabled and selected
 * states and a size, forwarding the stored changed value with bit 1 set and the defaults mask.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectableButtonContent implements Function2<Composer, Integer, Unit> {
    public final String title;

    public final Function0 onClick;

    public final Modifier modifier;

    public final boolean enabled;

    public final float size;

    public final boolean selected;

    public final int changed;

    /**
     * Forwarded untouched as the mask that follows flags in the PrimaryButton call.
     */
    public final int defaults;

    public SelectableButtonContent(String title, Function0 onClick, Modifier modifier, boolean enabled, float size, boolean selected, int changed, int defaults) {
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        boolean selected;
        // Forcing the lowest bit turns, for example, a changed value of 6 into 7 before
        // conversion.
        flags = ChangedFlags.updateChangedFlags(this.changed | 1);

        selected = this.selected;

        int defaults = this.defaults;
        // Size sits between enabled and selected in both the constructor and this call; the two
        // booleans could be swapped without any compile error, so keep their positions aligned.
        ButtonKit.PrimaryButton(title, onClick, modifier, enabled, size, selected, composer, flags, defaults);

        return Unit.INSTANCE;
    }
}
