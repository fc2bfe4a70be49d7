/*
 * Renders one of two onboarding screens, chosen by kind, from a stored text and change callback.
 * Kind 0 calls OnboardingStepsScreen.StepScreen, and any other kind calls
 * LanguageScreenKt.LanguageScreen. Both receive the flags with bit 0 set, then the Composer, the
 * text and the callback in that order, and both return Unit.
 */
package io.book.marketplace.ui.feature.onboarding.steps;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StepsSwitchLambda implements Function2 {
    public final int kind;
    public final Function1 onChange;
    public final String text;
    public final int changed;

    /**
     * The two trailing ints are changed and then kind. Passing them swapped would compile but
     * would pick the wrong screen and flags.
     */
    public StepsSwitchLambda(Function1 onChange, String text, int changed, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        // The second argument is unboxed with intValue and discarded, so it must be a non-null
        // Integer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                // Bit 0 is set on the stored flags, so changed = 6 becomes 7, in both branches.
                int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                Function1 changeHandler = this.onChange;
                OnboardingStepsScreen.StepScreen(updateChangedFlags, composer, this.text, changeHandler);
                return Unit.INSTANCE;
            // Any kind other than 0, negative included, shows the language screen with the same
            // text and callback.
            default:
                int updateChangedFlags2 = ChangedFlags.updateChangedFlags(this.changed | 1);
                Function1 languageHandler = this.onChange;
                LanguageScreenKt.LanguageScreen(updateChangedFlags2, composer, this.text, languageHandler);
                return Unit.INSTANCE;
        }
    }
}
