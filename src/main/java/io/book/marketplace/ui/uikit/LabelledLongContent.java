/*
 * Captures the arguments of AppBarKt.AppBar together with the caller's changed bits and default
 * mask so the call can be repeated. Each invoke reads the Composer from its first argument, ORs 1
 * into the stored bits, and forwards the text, long colour value, float and b_2 actions in
 * constructor order, then the composer, flags and mask.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs AppBar with the captured arguments. */
public final class LabelledLongContent implements Function2 {
    public final b_2 $actions;
    public final long $containerColor;
    public final float $contentAlpha;
    public final String $text;
    public final int $$changed;
    public final int $$default;

    public LabelledLongContent(String $text, long $containerColor, float $contentAlpha, b_2 $actions, int $$changed, int $$default) {
        this.$text = $text;
        this.$containerColor = $containerColor;
        this.$contentAlpha = $contentAlpha;
        this.$actions = $actions;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // Only the first invoke argument is used. The stored mask travels in the last position.
        AppBarKt.AppBar($text, $containerColor, this.$contentAlpha, this.$actions, composer, changedFlags, $$default);
        return Unit.INSTANCE;
    }
}
