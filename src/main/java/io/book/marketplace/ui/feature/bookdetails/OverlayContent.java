/*
 * A composable lambda for three screens picked by kind: BookDetailsRoute, RankFilterScreen and
 * LevelsHeader. The target and action fields carry each screen's two arguments as Object and are
 * cast inside the matching branch. The flags stored at construction feed each call's changed
 * value.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterScreenKt;
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterUiState;
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayContent implements Function2 {
    public final Object action;
    /**
     * Kept from the constructor and used by every branch of invoke to build the changed value.
     */
    public final int flags;
    public final int kind;
    public final Object target;

    public OverlayContent(Object target, int flags, int kind, Object action) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                changed.intValue();
                // Each branch sets the lowest bit of the stored flags before updateChangedFlags,
                // so flags 0 become 1 and flags 6 become 7.
                int routeFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
                BookDetailsScreenKt.BookDetailsRoute((BookDetailsViewModel) this.target, (Function0) this.action, composer, routeFlags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int filterFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
                RankFilterScreenKt.RankFilterScreen((RankFilterUiState) this.target, (Function1) this.action, composer, filterFlags);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int headerFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
                // Any kind above 1, or any negative kind, reaches LevelsHeader, with target cast
                // to c_2 and action cast to i_2.
                GiftsLevelsScreenKt.LevelsHeader((androidx.compose.foundation.lazy.c_2) this.target, (androidx.compose.ui.i_2) this.action, composer, headerFlags);
                return Unit.INSTANCE;
        }
    }
}
