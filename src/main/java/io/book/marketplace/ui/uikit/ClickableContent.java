/*
 * Holds a click callback and, when a Composer invokes it, passes that callback and flags derived
 * from the stored changed value to DialogComponentsKt.showCloseDialog.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableContent implements Function2<Composer, Integer, Unit> {
    public final Function0 onClick;

    public final int changed;

    public ClickableContent(int changed, Function0 onClick) {
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        Function0 onClick;
        int flags;
        onClick = this.onClick;
        // The Integer passed to invoke is not read; the stored changed value with its lowest bit
        // forced on feeds the flags, so changed 6 becomes 7 and changed 7 stays 7.
        flags = ChangedFlags.updateChangedFlags(this.changed | 1);
        DialogComponentsKt.showCloseDialog(onClick, composer, flags);

        return Unit.INSTANCE;
    }
}
