package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.b_2;
import androidx.compose.ui.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs LevelSurface with the captured arguments. */
public final class FloatActionContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final i_2 $enabled;
    public final Function0 $onClick;
    public final b_2 $progressContent;
    public final int $width;
    /**
     * A boxed Float, so a null can be captured next to the int $width. It is passed through
     * unchanged.
     */
    public final Float $widthRatio;

    public FloatActionContent(int $width, Float $widthRatio, Function0 $onClick, i_2 $enabled, b_2 $progressContent, int $$changed, int $$default) {
        this.$width = $width;
        this.$widthRatio = $widthRatio;
        this.$onClick = $onClick;
        this.$enabled = $enabled;
        this.$progressContent = $progressContent;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // LevelSurface order is int width, Float ratio, click callback, modifier and b_2 content,
        // then composer, flags and default mask.
        LevelCardKt.LevelSurface($width, $widthRatio, $onClick, $enabled, $progressContent, composer, changedFlags, $$default);
        return Unit.INSTANCE;
    }
}
