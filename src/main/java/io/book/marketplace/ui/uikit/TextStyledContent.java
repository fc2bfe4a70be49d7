/*
 * Renders GradientComponents.GradientCard from two strings, an int count, a J_2 value, a long
 * color, a click callback and a Modifier, forwarding the stored changed and defaults values.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.J_2;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextStyledContent implements Function2<Composer, Integer, Unit> {
    public final String title;

    public final String subtitle;

    public final int count;

    public final J_2 textStyle;

    public final long color;

    public final Function0 onClick;

    public final Modifier modifier;

    public final int changed;

    public final int defaults;

    public TextStyledContent(String title, String subtitle, int count, J_2 textStyle, long color, Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.textStyle = textStyle;
        this.color = color;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        J_2 textStyle;
        Modifier modifier;
        // The lowest bit of changed is forced on before conversion, so 10 becomes 11; the Integer
        // passed to invoke is ignored.
        flags = ChangedFlags.updateChangedFlags(this.changed | 1);

        textStyle = this.textStyle;
        modifier = this.modifier;

        // Arguments follow constructor order exactly, then composer, flags and the defaults mask
        // unchanged, so any reordering of GradientCard parameters must be mirrored here.
        GradientComponents.GradientCard(title, subtitle, count, textStyle, color, onClick, modifier, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
