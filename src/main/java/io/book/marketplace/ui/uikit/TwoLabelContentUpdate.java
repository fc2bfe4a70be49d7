/*
 * Captures two Strings, an ImageSource, a Modifier, a float and two masks so that invoke(Composer,
 * Integer) can repeat BookCardKt.BookListItem. The five values go back in constructor order, the
 * first String before the second, then the Composer, the ChangedFlags result and $$default.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import images.ImageSource;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoLabelContentUpdate implements Function2 {
    public final ImageSource $content;
    public final int $$changed;
    public final int $$default;
    public final Modifier $onClick;
    public final float $selected;
    public final String $subtitle;
    public final String $title;

    public TwoLabelContentUpdate(String str, String str2, ImageSource imageSource, Modifier modifier, float f, int i, int i2) {
        this.$title = str;
        this.$subtitle = str2;
        this.$content = imageSource;
        this.$onClick = modifier;
        this.$selected = f;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // This throws on a non-Composer first argument or, through the getClass() call after the
        // cast, on a null second one.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing 1 makes a stored 4 into 5.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        float f = this.$selected;
        int i = this.$$default;
        BookCardKt.BookListItem(this.$title, this.$subtitle, this.$content, this.$onClick, f, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
