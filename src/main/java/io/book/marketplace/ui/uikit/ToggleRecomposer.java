/*
 * Stores text, a click callback, a modifier and an enabled state, and when invoked with a Composer
 * calls ButtonKit.INSTANCE.SecondaryButton with them.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class ToggleRecomposer implements Function2 {
    public final String text;
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * The fifth int is discarded, and the sixth becomes changedFlags.
     */
    public ToggleRecomposer(String text, Function0<Unit> onClick, androidx.compose.ui.Modifier modifier, boolean enabled, int ignored, int changedFlags) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // The flags put through ChangedFlags.update are the fixed value 385 rather than a stored
        // field; changedFlags is instead passed unchanged as the last argument.
        int updatedFlags = ChangedFlags.update(385);
        boolean enabled = this.enabled;
        int flags = this.changedFlags;
        ButtonKit.INSTANCE.SecondaryButton(this.text, this.onClick, this.modifier, enabled, composer, updatedFlags, flags);
        return Unit.INSTANCE;
    }
}
