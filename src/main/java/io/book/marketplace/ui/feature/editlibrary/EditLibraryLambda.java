/*
 * Stores the arguments for an action button and, on invoke with a Composer, composes
 * EditLibraryScreenKt.ActionButton and returns Unit.
 */
package io.book.marketplace.ui.feature.editlibrary;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditLibraryLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final androidx.compose.ui.i_2 modifier;
    public final int changed;

    public EditLibraryLambda(androidx.compose.ui.i_2 modifier, Function0 onClick, boolean enabled, int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The stored changed is OR-ed with 1 first; for example, 8 becomes 9.
        int changed = ChangedFlags.update(this.changed | 1);
        // ActionButton takes its arguments in a different order from this constructor: changed and
        // composer come first, and enabled comes last.
        EditLibraryScreenKt.ActionButton(changed, composer, this.modifier, this.onClick, this.enabled);
        return Unit.INSTANCE;
    }
}
