/*
 * Captures one BookCardKt.BookDetail call's values so that invoke(Composer, Integer) can repeat
 * it. These are an AnnotatedString, three Strings, a long, a float, a Function0, an ImmutableList,
 * a Modifier and two masks. invoke() hands back each captured value except $$changed in
 * constructor order, then the Composer, the computed mask and $$default.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlinx.collections.immutable.ImmutableList;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledLabelUpdate implements Function2 {
    public final long $fontSize;
    public final float $lineHeight;
    public final androidx.compose.ui.text.AnnotatedString $onClick;
    public final int $$changed;
    public final String $style;
    public final String $text;
    public final Function0 $subtitle;
    public final String $tag;
    public final Modifier $modifier;
    /**
     * $shape holds the ImmutableList from the constructor's imageSource parameter.
     */
    public final ImmutableList $shape;
    public final int $$default;

    /**
     * Stored by position: the AnnotatedString in $onClick, the first String in $style, the second in
     * $text, the Function0 in $subtitle and the third String in $tag.
     */
    public StyledLabelUpdate(androidx.compose.ui.text.AnnotatedString text, String str, String str2, long j, float f, Function0 function0, ImmutableList imageSource, Modifier modifier, String str3, int i, int i2) {
        this.$onClick = text;
        this.$style = str;
        this.$text = str2;
        this.$fontSize = j;
        this.$lineHeight = f;
        this.$subtitle = function0;
        this.$shape = imageSource;
        this.$modifier = modifier;
        this.$tag = str3;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A null second argument makes the getClass() call after this cast throw; its value is
        // otherwise unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // With bit 0 set, a stored mask of 12 goes to ChangedFlags as 13. The result, not
        // $$changed itself, is what BookDetail receives.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        androidx.compose.ui.text.AnnotatedString text = this.$onClick;
        String str = this.$tag;
        int i = this.$$default;
        BookCardKt.BookDetail(text, this.$style, this.$text, this.$fontSize, this.$lineHeight, this.$subtitle, this.$shape, this.$modifier, str, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
