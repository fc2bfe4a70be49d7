/*
 * Captures title, subtitle, a long color, a size, a label, an ImmutableList and a Modifier, and
 * replays them into BookAuthorCardKt.BookAuthorCard each time a Composer invokes it.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ImmutableList;

public final class ColoredLabelContent implements Function2<Composer, Integer, Unit> {
    public final long color;

    public final float size;

    public final String label;

    public final ImmutableList colors;

    public final Modifier modifier;

    public final String title, subtitle;

    /**
     * The changed argument is accepted here but not stored, so it has no influence on the flags
     * computed in invoke.
     */
    public ColoredLabelContent(String title, String subtitle, long color, float size, String label, ImmutableList colors, Modifier modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.size = size;
        this.label = label;
        this.colors = colors;
        this.modifier = modifier;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        ImmutableList colors;
        int flags;
        Modifier modifier;
        String title = this.title, subtitle = this.subtitle;
        long color = this.color;

        float size = this.size;
        String label = this.label;

        // The binary literal equals 1, so the flags come from a constant rather than from anything
        // given at construction.
        flags = ChangedFlags.updateChangedFlags(0b000000000000001);
        colors = this.colors;
        modifier = this.modifier;
        // Arguments keep constructor order from title to modifier, then composer and flags; the
        // trailing 0 is a constant final argument, with no stored mask to forward.
        BookAuthorCardKt.BookAuthorCard(title, subtitle, color, size, label, colors, modifier, composer, flags, 0);

        return Unit.INSTANCE;
    }
}
