/*
 * Stores a click callback, two ints named width and height, and a modifier. On invoke it hands
 * them to StepBodyKt.StepBody with the Composer and a fixed flags value, returning Unit.
 */
package io.book.marketplace.ui.feature.onboarding.steps;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StepsBodyLambda implements Function2 {
    public final Function0 onClick;
    public final int width;
    public final int height;
    public final androidx.compose.ui.i_2 modifier;

    public StepsBodyLambda(Function0 onClick, int width, int height, androidx.compose.ui.i_2 modifier, int changed) {
        this.onClick = onClick;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer, and its value is ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags start from the constant 3505, not from any stored field, so every invocation
        // passes the same value into updateChangedFlags.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(3505);
        int height = this.height;
        androidx.compose.ui.i_2 modifier = this.modifier;
        // width and height are both ints, so a swap here would compile. The order must match
        // StepBody's parameters.
        StepBodyKt.StepBody(this.onClick, this.width, height, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
