/*
 * Function2 that calls WeeklyReadersPromoScreenKt.WeeklyReadersPromoScreen with a stored click
 * callback, the Composer it receives and flags from changed | 1.
 */
package io.book.marketplace.ui.feature.weeklyreaders;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeeklyReadersLambda implements Function2 {
    public final Function1 onClick;
    public final int changed;

    /**
     * The int comes first here, before the callback; passing 2 gives flags of
     * updateChangedFlags(3).
     */
    public WeeklyReadersLambda(int i, Function1 function1) {
        this.onClick = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The click callback goes first and the flags last in this call.
        WeeklyReadersPromoScreenKt.WeeklyReadersPromoScreen(this.onClick, composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
