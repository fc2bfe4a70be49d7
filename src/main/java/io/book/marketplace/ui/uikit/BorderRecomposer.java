/*
 * Stores the arguments of AnimationComponentsKt.AnimatedContainer and replays them with a Composer
 * when invoked, returning Unit.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

/**
 * Recomposition callback for AnimationComponentsKt.AnimatedContainer. checked and enabled are
 * separate booleans and keep that order.
 */
public final class BorderRecomposer implements Function2 {
    public final boolean checked;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    /**
     * Typed as ComposableLambda here but cast to Function3 when passed on, so the stored lambda
     * must also implement Function3 or the cast throws ClassCastException.
     */
    public final androidx.compose.runtime.internal.ComposableLambda shape;
    public final int changedFlags;
    public final int index;

    public BorderRecomposer(boolean checked, androidx.compose.ui.Modifier modifier, boolean enabled, androidx.compose.runtime.internal.ComposableLambda shape, int changedFlags, int index) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // Only the stored changedFlags feeds the update, with its low bit forced on; stored 0
        // becomes 1, and stored 3 stays 3.
        int updatedFlags = ChangedFlags.update(flags | 1);
        androidx.compose.runtime.internal.ComposableLambda shape = this.shape;
        // index is passed unchanged as the final argument, after the composer and the updated
        // flags.
        int index = this.index;
        AnimationComponentsKt.AnimatedContainer(this.checked, this.modifier, this.enabled, (kotlin.jvm.functions.Function3) shape, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
