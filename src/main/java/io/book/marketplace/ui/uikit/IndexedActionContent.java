/*
 * Renders EmptyViewsKt.EmptyViewWithButton from three ints, a click callback and a Modifier
 * captured at construction, forwarding the stored changed and defaults values.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedActionContent implements Function2<Composer, Integer, Unit> {
    public final int index;

    public final int count;

    public final int total;

    public final Function0 onClick;

    public final Modifier modifier;

    public final int changed;

    public final int defaults;

    public IndexedActionContent(int index, int count, int total, Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.index = index;
        this.count = count;
        this.total = total;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        Modifier modifier;
        // The lowest bit of changed is forced on before conversion, so 4 becomes 5 and 5 stays 5.
        flags = ChangedFlags.updateChangedFlags(this.changed | 1);
        modifier = this.modifier;

        // The three ints go in constructor order (index, count, total), and defaults passes
        // through unchanged as the final mask.
        EmptyViewsKt.EmptyViewWithButton(index, count, total, onClick, modifier, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
