/*
 * Renders ProgressIndicatorsKt.CircularProgress with a stored Modifier whenever a Composer invokes
 * it.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedModifierContent implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;

    public final int itemCount;

    public final int index;

    public IndexedModifierContent(Modifier modifier, int index, int itemCount) {
        this.modifier = modifier;
        this.index = index;
        this.itemCount = itemCount;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        Modifier modifier;
        // The field named index supplies the flag input, with bit 1 forced, and itemCount fills
        // the final int argument after flags; swapping the two changes what CircularProgress
        // receives.
        flags = ChangedFlags.updateChangedFlags(this.index | 1);
        modifier = this.modifier;

        ProgressIndicatorsKt.CircularProgress(modifier, composer, flags, this.itemCount);

        return Unit.INSTANCE;
    }
}
