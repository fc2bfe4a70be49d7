/*
 * Stores the arguments of ButtonKit.ContainedButton and calls it again with them when invoked with
 * a Composer.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class CheckableRecomposer implements Function2 {
    public final String text;
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final float elevation;

    /**
     * The last int parameter is not stored, and no flags are kept, so invoke cannot forward any
     * flags supplied by the caller.
     */
    public CheckableRecomposer(String text, Function0<Unit> onClick, androidx.compose.ui.Modifier modifier, boolean enabled, float elevation, int ignored) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.elevation = elevation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // The flags passed on are the constant ChangedFlags.update(1), since this class has no
        // flag field.
        int updatedFlags = ChangedFlags.update(1);
        boolean enabled = this.enabled;
        float elevation = this.elevation;
        ButtonKit.ContainedButton(this.text, this.onClick, this.modifier, enabled, elevation, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
