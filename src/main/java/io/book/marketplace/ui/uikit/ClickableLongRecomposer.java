/*
 * Replays ButtonKit.AccentLink with a stored click callback and long color when invoked with a
 * Composer.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class ClickableLongRecomposer implements Function2 {
    public final Function0<Unit> onClick;
    public final long color;

    /**
     * The trailing int is accepted but discarded.
     */
    public ClickableLongRecomposer(Function0<Unit> onClick, long color, int ignored) {
        this.onClick = onClick;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // The flags are the constant ChangedFlags.update(1), because no flags are stored.
        ButtonKit.AccentLink(this.onClick, this.color, composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
