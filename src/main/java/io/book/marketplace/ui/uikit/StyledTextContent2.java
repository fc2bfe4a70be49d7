/*
 * Captures the arguments of TimerKt.TimerText, together with the caller's changed bits and default
 * mask, for replay. Each invoke takes the Composer from its first argument, ORs 1 into the stored
 * bits and forwards the String, i_2, Integer, long and K_2 in constructor order, then the
 * composer, flags and mask. The result is always Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.i_2;
import androidx.compose.ui.text.K_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs TimerText with the captured arguments. */
public final class StyledTextContent2 implements Function2 {
    public final long $color;
    /**
     * A boxed Integer, so it may be null. It is passed straight through.
     */
    public final Integer $contentColor;
    public final K_2 $contentTextStyle;
    public final i_2 $modifier;
    public final String $text;
    public final int $$changed;
    public final int $$default;

    public StyledTextContent2(String $text, i_2 $modifier, Integer $contentColor, long $color, K_2 $contentTextStyle, int $$changed, int $$default) {
        this.$text = $text;
        this.$modifier = $modifier;
        this.$contentColor = $contentColor;
        this.$color = $color;
        this.$contentTextStyle = $contentTextStyle;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // A stored $$changed of 2 yields flags 3. The mask is sent without change.
        TimerKt.TimerText($text, $modifier, $contentColor, $color, $contentTextStyle, composer, changedFlags, $$default);
        return Unit.INSTANCE;
    }
}
