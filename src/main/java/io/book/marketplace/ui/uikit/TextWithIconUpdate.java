/*
 * Captures a String, a float, an androidx.compose.runtime.internal.b_2 value and a mask so that
 * invoke(Composer, Integer) can repeat BooksComposables.SectionHeader in that order and return
 * Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextWithIconUpdate implements Function2 {
    public final androidx.compose.runtime.internal.b_2 $description;
    public final float $content;
    public final int $$changed;
    public final String $text;

    public TextWithIconUpdate(String str, float f, androidx.compose.runtime.internal.b_2 composableContent, int i) {
        this.$text = str;
        this.$content = f;
        this.$description = composableContent;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast, plus the getClass() call right after, rejects a non-Composer first argument
        // and a null second one.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A stored mask of 2 reaches ChangedFlags as 3 once bit 0 is set.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        androidx.compose.runtime.internal.b_2 composableContent = this.$description;
        BooksComposables.SectionHeader(this.$text, this.$content, composableContent, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
