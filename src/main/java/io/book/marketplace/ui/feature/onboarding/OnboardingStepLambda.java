/*
 * Stores a recommended-books view model, an onboarding state and a next-step callback. On invoke
 * it passes them to OnboardingScreenKt.OnboardingContent2 with the Composer and updated flags,
 * returning Unit.
 */
package io.book.marketplace.ui.feature.onboarding;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingStepLambda implements Function2 {
    public final RecommendedBooksViewModel state;
    public final OnboardingState step;
    public final Function1 onNext;
    public final int changed;

    public OnboardingStepLambda(RecommendedBooksViewModel state, OnboardingState step, Function1 onNext, int changed) {
        this.state = state;
        this.step = step;
        this.onNext = onNext;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // intValue unboxes the second argument and discards the result, so that argument must be a
        // non-null Integer or the call throws.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of the stored flags is set before the update, so 2 becomes 3 and 3 stays 3.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        OnboardingScreenKt.OnboardingContent2(this.state, this.step, this.onNext, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
