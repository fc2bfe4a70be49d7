/*
 * Renders one unlock option item when Compose invokes it with a Composer and an Integer, passing
 * the stored option, selection flag, selection callback and modifier to UnlockOptionItem, then
 * returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.feature.batchunlock;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BatchUnlockOptionRenderer implements Function2 {
    public final ChaptersUnlockOption option;
    public final boolean selected;
    public final Function1 onSelect;
    public final Modifier modifier;

    public BatchUnlockOptionRenderer(ChaptersUnlockOption chaptersUnlockOption, boolean selected, Function1 onSelect, Modifier modifier, int i) {
        this.option = chaptersUnlockOption;
        this.selected = selected;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The flags come from a constant rather than from any constructor argument, so every
        // invocation passes the same value to updateChangedFlags.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(3073);
        BatchUnlockScreenKt.UnlockOptionItem(this.option, this.selected, this.onSelect, this.modifier, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
