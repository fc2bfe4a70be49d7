/*
 * Captures a float and a Modifier.Companion so that invoke(Composer, Integer) can repeat
 * BookComponents.INSTANCE.ContrastAlphaContent and return Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddedContentUpdate implements Function2 {
    public final Modifier.Companion $content;
    public final float $padding;

    public PaddedContentUpdate(float f, Modifier.Companion companion, int i) {
        this.$padding = f;
        this.$content = companion;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Both masks are constants here: ChangedFlags gets 1 and ContrastAlphaContent's last
        // argument is 0, whatever the instance holds.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(1);
        BookComponents.INSTANCE.ContrastAlphaContent(this.$padding, this.$content, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
