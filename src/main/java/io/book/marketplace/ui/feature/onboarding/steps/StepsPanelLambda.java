/*
 * Stores a resource id, a flag word, a modifier and a click callback. On invoke it calls
 * OnboardingStepsScreen.StepButton with them and the Composer, returning Unit.
 */
package io.book.marketplace.ui.feature.onboarding.steps;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StepsPanelLambda implements Function2 {
    public final Function0 onClick;
    public final int resId;
    public final androidx.compose.ui.i_2 modifier;
    public final int changed;

    /**
     * The parameter order is resId, changed, modifier, onClick. resId and changed are both ints,
     * so swapping them at a call site would compile.
     */
    public StepsPanelLambda(int resId, int changed, androidx.compose.ui.i_2 modifier, Function0 onClick) {
        this.onClick = onClick;
        this.resId = resId;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the stored flags first, so changed = 8 reaches updateChangedFlags as 9.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.i_2 modifier = this.modifier;
        // StepButton takes the updated flags second and the composer third, between resId and the
        // modifier.
        OnboardingStepsScreen.StepButton(this.resId, updateChangedFlags, composer, modifier, this.onClick);
        return Unit.INSTANCE;
    }
}
