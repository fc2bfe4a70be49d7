package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs LevelSurface with the captured arguments. */
public final class FloatActionContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Modifier $enabled;
    public final Function0 $onClick;
    public final ComposableLambda $progressContent;
    public final int $width;
    /**
     * A boxed Float, so a null can be captured next to the int $width. It is passed through
     * unchanged.
     */
    public final Float $widthRatio;

    public FloatActionContent(int $width, Float $widthRatio, Function0 $onClick, Modifier $enabled, ComposableLambda $progressContent, int $$changed, int $$default) {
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
        // LevelSurface order is int width, Float ratio, click callback, modifier and content lambda,
        // then composer, flags and default mask.
        LevelCardKtKt.LevelSurface($width, $widthRatio, $onClick, $enabled, (kotlin.jvm.functions.Function3) $progressContent, composer, changedFlags, $$default);
        return Unit.INSTANCE;
    }
}
