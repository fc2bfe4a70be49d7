/*
 * Stores a flag word and an action callback, and on invoke renders
 * OnboardingActionKtKt.OnboardingActionScreen with them and the Composer, returning Unit.
 */
package io.book.marketplace.ui.feature.onboarding.steps;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StepsIconLambda implements Function2 {
    public final Function1 onAction;
    public final int changed;

    /**
     * The constructor takes changed first and the callback second, the reverse of field order.
     */
    public StepsIconLambda(int changed, Function1 onAction) {
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored flags get bit 0 set before the update, so 0 becomes 1.
        OnboardingActionKtKt.OnboardingActionScreen(this.onAction, composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
