/*
 * Stores a String, a Modifier and a ConstantColorProvider, along with two ints, for
 * ButtonComponentsKt.TextLabel, and replays the call on each invoke using the Composer taken from
 * the first argument. The flags are the stored $$changed with bit 0 set, and $textStyleVariant is
 * sent in the last position.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs TextLabel with the captured arguments. */
public final class TitledContent implements Function2 {
    public final int $$changed;
    public final ConstantColorProvider $color;
    public final int $textStyleVariant;
    public final Modifier $title;
    public final String $titleText;

    public TitledContent(String $titleText, Modifier $title, ConstantColorProvider $color, int $$changed, int $textStyleVariant) {
        this.$titleText = $titleText;
        this.$title = $title;
        this.$color = $color;
        this.$$changed = $$changed;
        this.$textStyleVariant = $textStyleVariant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // $textStyleVariant goes after the flags, in the slot where other classes here pass their
        // default mask. For a stored $$changed of 4, the flags are 5.
        ButtonComponentsKt.TextLabel($titleText, $title, $color, composer, changedFlags, $textStyleVariant);
        return Unit.INSTANCE;
    }
}
