/*
 * Stores the arguments of ReaderTextComposables.title, which are a text, a count, a modifier and a
 * size, along with changed and default-mask values. When given a Composer, it replays the call.
 */
package io.book.marketplace.ui.feature.reader;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReaderTitleLambda implements Function2 {
    public final String text;
    public final int count;
    public final androidx.compose.ui.i_2 modifier;
    public final float size;
    public final int changed;
    public final int defaultMask;

    public ReaderTitleLambda(String text, int count, androidx.compose.ui.i_2 modifier, float size, int changed,
            int defaultMask) {
        this.text = text;
        this.count = count;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Bit 0 is forced on, so a changed of 4 becomes 5. defaultMask goes through unchanged as
        // the last argument.
        int flags = ChangedFlags.update(changed | 1);
        ReaderTextComposables.title(text, count, modifier, size, composer, flags, defaultMask);
        return Unit.INSTANCE;
    }
}
