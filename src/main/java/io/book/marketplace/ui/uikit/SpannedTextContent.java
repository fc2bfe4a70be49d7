/*
 * Holds the arguments of ReaderTextComposables.ReaderText, including an extra $$dirty int, plus
 * the caller's changed bits and default mask. Each invoke casts the first argument to Composer and
 * repeats the call. The constructor parameters and fields do not share names: the Font parameter
 * is stored in $style and the i_2 parameter in $textStyle. Invoke passes the Spanned, the Font,
 * the long, the i_2 and $$dirty in that order.
 */
package io.book.marketplace.ui.uikit;

import android.text.Spanned;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.i_2;

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs ReaderText with the captured arguments. */
public final class SpannedTextContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * An int that is forwarded as an ordinary argument just before the composer. It is separate
     * from the changed bits.
     */
    public final int $$dirty;
    public final ReaderSettings.Font $style;
    public final long $textAlign;
    public final Spanned $textColor;
    public final i_2 $textStyle;

    public SpannedTextContent(Spanned $textColor, ReaderSettings.Font $textStyle, long $textAlign, i_2 $style, int $$dirty, int $$changed, int $$default) {
        this.$textColor = $textColor;
        this.$style = $textStyle;
        this.$textAlign = $textAlign;
        this.$textStyle = $style;
        this.$$dirty = $$dirty;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags(this.$$changed | 1);
        ReaderTextComposables.ReaderText($textColor, this.$style, this.$textAlign, $textStyle, this.$$dirty, composer, changedFlags, $$default);
        return Unit.INSTANCE;
    }
}
