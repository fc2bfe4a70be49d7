/*
 * Stores a recommended-books view model, an onboarding step, a label and a selection callback. On
 * invoke it passes them with the Composer to OnboardingScreenKt.OnboardingStepContent and returns
 * Unit.
 */
package io.book.marketplace.ui.feature.onboarding;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingSelectLambda implements Function2 {
    public final RecommendedBooksViewModel state;
    public final OnboardingState.OnboardingStep option;
    public final String label;
    public final Function1 onSelect;

    public OnboardingSelectLambda(RecommendedBooksViewModel state, OnboardingState.OnboardingStep option, String label, Function1 onSelect, int changed) {
        this.state = state;
        this.option = option;
        this.label = label;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer for its cast and getClass call, and its
        // value is not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from the constant 1, not from any stored field, so every invocation
        // passes the same value.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
        String text = this.label;
        Function1 selectHandler = this.onSelect;
        // The four stored values go out in constructor order, followed by the composer and the
        // flags.
        OnboardingScreenKt.OnboardingStepContent(this.state, this.option, text, selectHandler, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
