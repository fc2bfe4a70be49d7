/*
 * Captures the arguments of TimerKt.CountdownTimer, together with the caller's changed bits and
 * default mask, so the call can be replayed. The fields are declared in a different order from the
 * constructor parameters, but invoke forwards them in constructor order: the long, two callbacks,
 * a_2, the Integer, a second long, K_2 and the ComposeLambda3, then the composer, flags and mask.
 * The second invoke argument is unused.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.i_2.a_2;
import androidx.compose.ui.text.K_2;

import lambdas.ComposeLambda3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs CountdownTimer with the captured arguments. */
public final class NullableLongContent implements Function2 {
    public final Function0 $actionText;
    public final a_2 $badgeColor;
    public final ComposeLambda3 $backgroundShape;
    public final long $badgeContentColor;
    /**
     * A boxed Integer, so it may hold null. It is passed through unchanged.
     */
    public final Integer $badgeText;
    public final long $containerColor;
    public final K_2 $contentTextStyle;
    public final Function1 $actionEnabled;
    public final int $$changed;
    public final int $$default;

    public NullableLongContent(long $containerColor, Function0 $actionText, Function1 $actionEnabled, a_2 $badgeColor, Integer $badgeText, long $badgeContentColor, K_2 $contentTextStyle, ComposeLambda3 $backgroundShape, int $$changed, int $$default) {
        this.$containerColor = $containerColor;
        this.$actionText = $actionText;
        this.$actionEnabled = $actionEnabled;
        this.$badgeColor = $badgeColor;
        this.$badgeText = $badgeText;
        this.$badgeContentColor = $badgeContentColor;
        this.$contentTextStyle = $contentTextStyle;
        this.$backgroundShape = $backgroundShape;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // The arguments must stay in constructor order, not field-declaration order. Otherwise the
        // two long values, or the two callbacks, would arrive in each other's slots.
        TimerKt.CountdownTimer($containerColor, this.$actionText, this.$actionEnabled, this.$badgeColor, this.$badgeText, $badgeContentColor, this.$contentTextStyle, $backgroundShape, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
