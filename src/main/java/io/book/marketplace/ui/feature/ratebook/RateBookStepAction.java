/*
 * A no-argument callback that reports the step after the stored one to onStepSelected, so a step
 * of 2 sends 3.
 */
package io.book.marketplace.ui.feature.ratebook;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RateBookStepAction implements Function0 {
    public final Function1 onStepSelected;
    public final int step;

    public RateBookStepAction(int step, Function1 onStepSelected) {
        this.onStepSelected = onStepSelected;
        this.step = step;
    }

    @Override
    public final Object invoke() {
        // Int addition wraps, so Integer.MAX_VALUE sends Integer.MIN_VALUE.
        Integer next = step + 1;
        onStepSelected.invoke(next);
        return Unit.INSTANCE;
    }
}
