/*
 * Keeps the five arguments for ButtonComponentsKt.IconButton in final fields and replays them on
 * each invoke, using the Composer passed as the first argument and ignoring the second. The flags
 * come from the constant 1, and the constructor's trailing int is not stored.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs IconButton with the captured arguments. */
public final class ClickableIntContent implements Function2 {
    public final Function0 $action;
    public final Modifier $decorativeModifier;
    public final int $icon;
    public final ColorProvider $iconTint;
    public final int $text;

    public ClickableIntContent(int $icon, int $text, Function0 $action, Modifier $decorativeModifier, ColorProvider $iconTint, int $$changed) {
        this.$icon = $icon;
        this.$text = $text;
        this.$action = $action;
        this.$decorativeModifier = $decorativeModifier;
        this.$iconTint = $iconTint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = recompose.ChangedFlags.updateChangedFlags(1);
        // The final 0 sits where the other classes here pass their captured default mask, so every
        // replay sends the same fixed mask.
        ButtonComponentsKt.IconButton($icon, $text, $action, $decorativeModifier, $iconTint, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
