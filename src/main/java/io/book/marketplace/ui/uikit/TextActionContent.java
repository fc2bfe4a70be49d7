package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs urlImage with the captured arguments. */
public final class TextActionContent implements Function2 {
    public final Function0 $actionEnabled;
    public final i_2 $disabled;
    public final String $selected;
    public final int $selectedCount;

    /**
     * This lambda has no separate change field: the int stored in $selectedCount is used as the
     * caller's change bits.
     */
    public TextActionContent(String $selected, i_2 $disabled, Function0 $actionEnabled, int $selectedCount) {
        this.$selected = $selected;
        this.$disabled = $disabled;
        this.$actionEnabled = $actionEnabled;
        this.$selectedCount = $selectedCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($selectedCount | 1);
        // urlImage takes the flags and the composer first, then $disabled, $selected and
        // $actionEnabled. This is not the constructor order.
        AvatarComposables.urlImage(changedFlags, composer, $disabled, $selected, $actionEnabled);
        return Unit.INSTANCE;
    }
}
