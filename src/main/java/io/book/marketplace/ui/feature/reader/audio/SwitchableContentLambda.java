/*
 * Serves two composables that take only a Modifier from one Function2 class. The Composer comes
 * from the first invoke argument, and both branches derive their flags from the constant 1.
 */
package io.book.marketplace.ui.feature.reader.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.ui.uikit.EmptyViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by two composables that take only a modifier; {@code mode} picks which one.
 */
public final class SwitchableContentLambda implements Function2 {
    public final int mode;
    public final Modifier modifier;

    /**
     * Parameter order (modifier, flags, mode) differs from field order, so callers must pass mode
     * last.
     */
    public SwitchableContentLambda(Modifier modifier, int changedFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int mode = this.mode;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // Only 0 is matched; 1, -1 or any other int falls through to the AudioEmptyView branch.
        switch (mode) {
            case 0: {
                Modifier modifier = this.modifier;
                int changedFlags = ChangedFlags.updateChangedFlags(1);
                NowPlayingKtKt.RotatingGradientBox(modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier2 = this.modifier;
                int changedFlags2 = ChangedFlags.updateChangedFlags(1);
                EmptyViewsKt.AudioEmptyView(modifier2, composer, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
