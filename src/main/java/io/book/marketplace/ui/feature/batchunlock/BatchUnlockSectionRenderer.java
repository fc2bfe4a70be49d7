/*
 * Renders one unlock detail row from two stored ints and a modifier when Compose invokes it with a
 * Composer and an Integer, then returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.feature.batchunlock;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BatchUnlockSectionRenderer implements Function2 {
    public final int first;
    public final int second;
    public final Modifier modifier;

    public BatchUnlockSectionRenderer(int first, int second, int ignored, Modifier modifier) {
        this.first = first;
        this.second = second;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Uses fixed flags that do not depend on constructor arguments. UnlockDetailRow takes the
        // two ints, then the flags, then the composer and the modifier.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(385);
        int second = this.second;
        Modifier modifier = this.modifier;
        BatchUnlockScreenKt.UnlockDetailRow(this.first, second, iUpdateChangedFlags, composer, modifier);
        return Unit.INSTANCE;
    }
}
