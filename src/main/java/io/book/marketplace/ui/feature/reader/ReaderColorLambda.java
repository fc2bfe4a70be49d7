/*
 * Defers a ReaderComposables.colorOption call for one color until a Composer is supplied. The
 * stored color, selection handler and modifier are passed on unchanged.
 */
package io.book.marketplace.ui.feature.reader;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderColorLambda implements Function2 {
    public final long color;
    public final Function1 onSelect;
    public final androidx.compose.ui.i_2.a_2 modifier;

    public ReaderColorLambda(long color, Function1 onSelect, androidx.compose.ui.i_2.a_2 modifier, int changed) {
        this.color = color;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The value passed is always the fixed 1, independent of any constructor argument.
        int flags = ChangedFlags.update(1);
        ReaderComposables.colorOption(color, onSelect, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
