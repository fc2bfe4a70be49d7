/*
 * Captures the arguments of TimerKt.TimerFromConfig, plus the caller's changed bits and default
 * mask, for replay. Each invoke casts the first argument to Composer, sets bit 0 on the stored
 * changed bits, and passes the seven captured values, the composer, the flags and the mask in the
 * same order the constructor received them.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.b_2;
import androidx.compose.ui.i_2.a_2;
import androidx.compose.ui.text.K_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs TimerFromConfig with the captured arguments. */
public final class ItemListContent implements Function2 {
    public final long $buttonContainerColor;
    public final K_2 $buttonTextStyle;
    public final b_2 $color;
    public final TimerConfig $config;
    /**
     * This is a boxed Integer, so it may hold null. It is passed through to TimerFromConfig as it
     * is.
     */
    public final Integer $contentPadding;
    public final a_2 $modifier;
    public final Function1 $onClick;
    public final int $$changed;
    /**
     * Forwarded as the last argument so that the callee receives the same defaulted-argument mask
     * on every replay.
     */
    public final int $$default;

    public ItemListContent(TimerConfig $config, Function1 $onClick, a_2 $modifier, Integer $contentPadding, long $buttonContainerColor, K_2 $buttonTextStyle, b_2 $color, int $$changed, int $$default) {
        this.$config = $config;
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$contentPadding = $contentPadding;
        this.$buttonContainerColor = $buttonContainerColor;
        this.$buttonTextStyle = $buttonTextStyle;
        this.$color = $color;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // The flags are $$changed | 1. For a stored 8 that is 9. The second invoke argument plays
        // no part.
        TimerKt.TimerFromConfig($config, $onClick, $modifier, $contentPadding, $buttonContainerColor, $buttonTextStyle, this.$color, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
