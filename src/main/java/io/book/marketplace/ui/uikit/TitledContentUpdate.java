/*
 * Stores a String, a Modifier, a ComposableLambda and two masks. Each invoke(Composer, Integer)
 * call passes them to SectionKtKt.TitledSection in constructor order, with the lambda cast to
 * Function3, followed by the Composer, the computed mask and $$default.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Repeats SectionKtKt.TitledSection with the values captured at construction.
 */
public final class TitledContentUpdate implements Function2 {
    public final Modifier $content;
    public final int $$changed;
    public final int $$default;
    public final androidx.compose.runtime.internal.ComposableLambda $title;
    public final String $modifier;

    public TitledContentUpdate(String str, Modifier modifier, androidx.compose.runtime.internal.ComposableLambda composableContent, int i, int i2) {
        this.$modifier = str;
        this.$content = modifier;
        this.$title = composableContent;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on, so 6 becomes 7.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        androidx.compose.runtime.internal.ComposableLambda composableContent = this.$title;
        int i = this.$$default;
        // The stored ComposableLambda is cast to kotlin Function3 for this call; a lambda that is
        // not a Function3 would throw ClassCastException here.
        SectionKtKt.TitledSection(this.$modifier, this.$content, (kotlin.jvm.functions.Function3) composableContent, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
