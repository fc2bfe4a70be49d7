/*
 * Deferred call to FilterButton with a captured modifier value, click callback and enabled flag.
 */
package io.book.marketplace.ui.feature.discover.ranktab;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RankTabSectionLambda implements Function2 {
    public final androidx.compose.ui.i_2.a_2 modifier;
    public final Function0 onClick;
    public final boolean enabled;

    /**
     * changed is not stored; the flags in invoke come from the constant 1.
     */
    public RankTabSectionLambda(
            int changed,
            androidx.compose.ui.i_2.a_2 modifier,
            Function0 onClick,
            boolean enabled) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int updatedFlags = ChangedFlags.updateChangedFlags(1);
        // FilterButton takes the flags and the Composer first, then modifier, onClick and enabled.
        // The other calls in this package put the Composer and flags last.
        RankTabScreenKt.FilterButton(updatedFlags, composer, modifier, onClick, enabled);
        return Unit.INSTANCE;
    }
}
