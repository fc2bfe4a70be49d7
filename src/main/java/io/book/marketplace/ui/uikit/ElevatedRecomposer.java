/*
 * Captures the arguments of ButtonKit.BaseButton and, when invoked with a Composer, forwards them
 * with the composer inserted before the two flag ints.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class ElevatedRecomposer implements Function2 {
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final float elevation;
    public final androidx.compose.foundation.layout.n0_2 padding;
    public final androidx.compose.runtime.internal.b_2 shape;
    public final int changedFlags;
    public final int index;

    /**
     * Nothing is checked here: any float, including NaN or a negative value, is stored as
     * elevation and forwarded, and a null callback or modifier is passed on as is.
     */
    public ElevatedRecomposer(Function0<Unit> onClick, androidx.compose.ui.Modifier modifier, boolean enabled, float elevation, androidx.compose.foundation.layout.n0_2 padding, androidx.compose.runtime.internal.b_2 shape, int changedFlags, int index) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.elevation = elevation;
        this.padding = padding;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // changedFlags | 1 sets the lowest bit before ChangedFlags.update, so an even value such
        // as 2 goes in as 3 and an odd value is unchanged.
        int updatedFlags = ChangedFlags.update(flags | 1);
        androidx.compose.runtime.internal.b_2 shape = this.shape;
        // index goes through untouched as the last argument; only changedFlags is updated.
        int index = this.index;
        ButtonKit.BaseButton(this.onClick, this.modifier, this.enabled, this.elevation, this.padding, shape, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
