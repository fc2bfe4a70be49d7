/*
 * One class serves two composables, chosen by variant. Variant 0 treats payload as a Function0 and
 * calls EmptyViewsKt.EmptyViewWithRetry; any other value treats payload as a List and calls
 * BookComponents.INSTANCE.JoinedInfoText. Both branches derive flags from changed with bit 1 set
 * and pass defaults through unchanged.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchedContent implements Function2<Composer, Integer, Unit> {
    // 0: payload is a retry callback, otherwise a list of info texts
    public final int variant;

    public final Object payload;

    public final Modifier modifier;

    public final int changed;

    public final int defaults;

    /**
     * The variant comes last and, unlike in ComposableHolder, nothing here ties it to payload's
     * type, so callers must pair 0 with a Function0 and any other value with a List.
     */
    public SwitchedContent(Object payload, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        Modifier modifier;
        switch (this.variant) {
            case 0:
                flags = ChangedFlags.updateChangedFlags(this.changed | 1);
                modifier = this.modifier;

                // This cast succeeds only for a Function0 payload or null; anything else throws
                // ClassCastException when the composable runs.
                EmptyViewsKt.EmptyViewWithRetry((Function0) this.payload, modifier, composer, flags, this.defaults);

                return Unit.INSTANCE;
            default:
                flags = ChangedFlags.updateChangedFlags(this.changed | 1);
                modifier = this.modifier;

                // Likewise, a payload that is not a List (or null) throws ClassCastException on
                // this branch.
                BookComponents.INSTANCE.JoinedInfoText((List) this.payload, modifier, composer, flags, this.defaults);

                return Unit.INSTANCE;
        }
    }
}
