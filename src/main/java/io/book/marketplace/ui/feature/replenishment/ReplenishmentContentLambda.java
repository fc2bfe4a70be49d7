/*
 * Function2 that, when invoked with a Composer and an Integer, calls
 * ReplenishmentScreenKt2Kt.ReplenishmentScreen with a view model, two Function0 callbacks, a
 * SupportMenuAction and a Function1, all captured at construction. The Integer is unboxed and
 * discarded. The flags passed on come from the stored changed value with its lowest bit set.
 */
package io.book.marketplace.ui.feature.replenishment;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.navigation.SupportMenuAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReplenishmentContentLambda implements Function2 {
    public final ReplenishmentViewModel state;
    public final Function0 onBack;
    public final SupportMenuAction navigator;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final int changed;

    public ReplenishmentContentLambda(ReplenishmentViewModel viewModel, Function0 onBack, SupportMenuAction navigator, Function0 onRetry, Function1 selected, int i) {
        this.state = viewModel;
        this.onBack = onBack;
        this.navigator = navigator;
        this.onRetry = onRetry;
        this.onSelect = selected;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: a changed value of 4 becomes 4 | 1 = 5 before updateChangedFlags, while an odd
        // value such as 7 stays 7.
        ReplenishmentScreenKt2Kt.ReplenishmentScreen(this.state, this.onBack, this.navigator, this.onRetry, this.onSelect, composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
