/*
 * Renders one of two screens, chosen by kind, from a single untyped payload. Kind 0 casts the
 * payload to OnboardingState.OnboardingStep.ValueStep and shows SearchingScreenKt.SearchingScreen.
 * Every other kind casts it to RateBookViewModel and shows RateBookBottomSheetKt.RateBookScreen.
 * Both branches pass flags built from the constant 1 and return Unit.
 */
package io.book.marketplace.ui.feature.onboarding.steps;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.onboarding.OnboardingState;
import io.book.marketplace.ui.feature.ratebook.RateBookBottomSheetKt;
import io.book.marketplace.ui.feature.ratebook.RateBookViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepsRouteLambda implements Function2 {
    public final int kind;
    /**
     * The payload must match kind: a ValueStep for kind 0, a RateBookViewModel otherwise. If it
     * does not, the cast in invoke throws ClassCastException.
     */
    public final Object payload;

    /**
     * The parameter order is changed, kind, payload, so the two ints come first and could be
     * swapped at a call site without a compile error.
     */
    public StepsRouteLambda(int changed, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
                SearchingScreenKt.SearchingScreen((OnboardingState.OnboardingStep.ValueStep) this.payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0, negative values included, opens the rate-book screen.
            default:
                int updateChangedFlags2 = ChangedFlags.updateChangedFlags(1);
                RateBookBottomSheetKt.RateBookScreen((RateBookViewModel) this.payload, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
