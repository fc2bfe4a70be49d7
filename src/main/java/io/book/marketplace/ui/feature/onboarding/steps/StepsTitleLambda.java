/*
 * Stores a click callback, three strings, a content value and a flag word. On invoke it lays them
 * out through OnboardingScaffold.StepLayout with the Composer, returning Unit.
 */
package io.book.marketplace.ui.feature.onboarding.steps;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StepsTitleLambda implements Function2 {
    public final Function0 onClick;
    public final String title;
    public final String subtitle;
    public final String description;
    /**
     * This value is passed through unchanged to StepLayout, and this class never calls or reads
     * it.
     */
    public final androidx.compose.runtime.internal.b_2 content;
    public final int changed;

    /**
     * title, subtitle and description are all Strings, so swapping them at a call site would
     * compile. Their order must match StepLayout's parameters.
     */
    public StepsTitleLambda(Function0 onClick, String title, String subtitle, String description, androidx.compose.runtime.internal.b_2 content, int changed) {
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer for its cast and getClass call, and its
        // value is ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of the stored flags is set before the update, so for changed = 4 the call receives
        // 5.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        androidx.compose.runtime.internal.b_2 contentLambda = this.content;
        OnboardingScaffold.StepLayout(this.onClick, this.title, this.subtitle, this.description, contentLambda, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
