/*
 * Holds nine constructor values: a CharSequence, a Typeface, three ints, a Modifier, a float and
 * two masks. invoke() passes the first seven back in constructor order, followed by the Composer,
 * the ChangedFlags result and $$default, and returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Repeats one ReaderTextComposablesKt.HtmlView call with the arguments captured at construction,
 * using the Composer handed to invoke.
 */
public final class StyledTextContentUpdate implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final CharSequence $html;
    public final int $linkColor;
    public final Modifier $modifier;
    public final int $maxLines;
    public final float $lineSpacingMultiplier;
    public final int $justificationMode;
    public final Typeface $typeface;

    /**
     * Fields follow the constructor order: the first int is $linkColor, the second $maxLines and
     * the third $justificationMode, then come $$changed and $$default.
     */
    public StyledTextContentUpdate(CharSequence charSequence, Typeface typeface, int i, int i2, Modifier modifier, float f, int i3, int i4, int i5) {
        this.$html = charSequence;
        this.$typeface = typeface;
        this.$linkColor = i;
        this.$maxLines = i2;
        this.$modifier = modifier;
        this.$lineSpacingMultiplier = f;
        this.$justificationMode = i3;
        this.$$changed = i4;
        this.$$default = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing 1 turns a stored 0 into 1 and 14 into 15 before ChangedFlags is applied.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        Typeface typeface = this.$typeface;
        int i = this.$justificationMode;
        int i2 = this.$$default;
        ReaderTextComposablesKt.HtmlView(this.$html, typeface, this.$linkColor, this.$maxLines, this.$modifier, this.$lineSpacingMultiplier, i, composer, iUpdateChangedFlags, i2);
        return Unit.INSTANCE;
    }
}
