package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs NetworkImageByUrl with the captured arguments. */
public final class TextActionContent implements Function2 {
    public final Function0 $actionEnabled;
    public final Modifier $disabled;
    public final String $selected;
    public final int $selectedCount;

    /**
     * This lambda has no separate change field: the int stored in $selectedCount is used as the
     * caller's change bits.
     */
    public TextActionContent(String $selected, Modifier $disabled, Function0 $actionEnabled, int $selectedCount) {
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
        // NetworkImageByUrl takes $selected, $disabled and $actionEnabled, then the composer and the
        // flags. This is not the constructor order.
        AvatarComposables.INSTANCE.NetworkImageByUrl($selected, $disabled, $actionEnabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
