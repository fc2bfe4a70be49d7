/*
 * Function2 that re-runs ReplenishmentScreenKt2Kt.ReplenishmentContent with the state and three
 * callbacks held in its final fields. It passes the supplied Composer and a flags value built from
 * the stored changed field.
 */
package io.book.marketplace.ui.feature.replenishment;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReplenishmentSectionLambda implements Function2 {
    public final ReplenishmentState state;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final int changed;

    /**
     * Arguments are stored by position: the one named refreshed becomes onBack and is passed
     * second to ReplenishmentContent, retry goes third and selected fourth.
     */
    public ReplenishmentSectionLambda(ReplenishmentState readersState, Function0 refreshed, Function0 retry, Function1 selected, int i) {
        this.state = readersState;
        this.onBack = refreshed;
        this.onRetry = retry;
        this.onSelect = selected;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ReplenishmentScreenKt2Kt.ReplenishmentContent(this.state, this.onBack, this.onRetry, this.onSelect, composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
