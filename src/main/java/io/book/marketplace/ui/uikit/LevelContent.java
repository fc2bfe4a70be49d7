/*
 * Stores a CurrentLevel, two callbacks, a Modifier, the caller's changed bits and a default mask
 * for LevelCardKtKt.LevelCard. Each invoke casts the first argument to Composer, sets bit 0 on the
 * stored bits and repeats the call with the captured values in constructor order. The second
 * argument is ignored and the result is always Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.domain.feature.gifts.model.CurrentLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs LevelCard with the captured arguments. */
public final class LevelContent implements Function2 {
    public final Function0 $checked;
    public final Function1 $checkedThumbColor;
    public final CurrentLevel $level;
    public final Modifier $modifier;
    /**
     * The bits from the original call. Keeping them lets a replay begin from the caller's bits,
     * with only bit 0 added.
     */
    public final int $$changed;
    public final int $$default;

    public LevelContent(CurrentLevel $level, Function0 $checked, Modifier $modifier, Function1 $checkedThumbColor, int $$changed, int $$default) {
        this.$level = $level;
        this.$checked = $checked;
        this.$modifier = $modifier;
        this.$checkedThumbColor = $checkedThumbColor;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // The order is level, the Function0, the modifier and the Function1, then the composer,
        // the flags and the default mask. A stored 6 becomes flags 7.
        LevelCardKtKt.LevelCard($level, $checked, $modifier, this.$checkedThumbColor, composer, changedFlags, $$default);
        return Unit.INSTANCE;
    }
}
