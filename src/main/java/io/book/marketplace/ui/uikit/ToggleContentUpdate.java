/*
 * Captures a String, an ImageSource, a Modifier, a boolean, a float and two masks so that
 * invoke(Composer, Integer) can repeat BookCardKt.BookCover with them. invoke() passes the five
 * values in constructor order, then the Composer, the ChangedFlags result and $$default.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import images.ImageSource;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleContentUpdate implements Function2 {
    public final float $label;
    public final int $$changed;
    public final int $$default;
    public final String $iconRes;
    public final Modifier $selected;
    public final ImageSource $onClick;
    public final boolean $modifier;

    public ToggleContentUpdate(String str, ImageSource imageSource, Modifier modifier, boolean z, float f, int i, int i2) {
        this.$iconRes = str;
        this.$onClick = imageSource;
        this.$selected = modifier;
        this.$modifier = z;
        this.$label = f;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // This cast and the getClass() call after it make a non-Composer first argument or a null
        // second argument throw.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A stored mask of 0 is sent as 1.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        float f = this.$label;
        int i = this.$$default;
        BookCardKt.BookCover(this.$iconRes, this.$onClick, this.$selected, this.$modifier, f, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
