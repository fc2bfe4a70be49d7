/*
 * Holds the arguments of AppBarKt.AppBarWithBack together with the caller's changed bits and
 * default mask. On each invoke it casts the first argument to Composer and replays the call. The
 * text, callback, long and float go in constructor order, followed by the composer, flags and
 * mask. The result is always Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs AppBarWithBack with the captured arguments. */
public final class LabelledActionContent implements Function2 {
    public final Function0 $actionText;
    public final float $backgroundAlpha;
    public final long $containerPadding;
    public final String $text;
    public final int $$changed;
    /**
     * Passed unchanged as the last argument of every replay.
     */
    public final int $$default;

    public LabelledActionContent(String $text, Function0 $actionText, long $containerPadding, float $backgroundAlpha, int $$changed, int $$default) {
        this.$text = $text;
        this.$actionText = $actionText;
        this.$containerPadding = $containerPadding;
        this.$backgroundAlpha = $backgroundAlpha;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // The flags passed here are the stored $$changed with bit 0 set. For example, 0 becomes 1.
        AppBarKt.AppBarWithBack($text, this.$actionText, $containerPadding, $backgroundAlpha, composer, changedFlags, $$default);
        return Unit.INSTANCE;
    }
}
