/*
 * Keeps the same values and flag handling as ViewedItemContent, but each invoke hands them to
 * ViewedScreenKt.ViewedBooks instead; elevation, item and both callbacks pass in the order the
 * constructor received them.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewedItemOverlay implements Function2 {
    public final float elevation;
    public final ViewedState item;
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final int flags;

    public ViewedItemOverlay(float elevation, ViewedState item, Function1 onSelect, Function1 onLongPress, int flags) {
        this.elevation = elevation;
        this.item = item;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // flags | 1 keeps every stored bit and sets the lowest one, so 8 becomes 9.
        ViewedScreenKt.ViewedBooks(this.elevation, this.item, this.onSelect, this.onLongPress, (Composer) composer, ChangedFlags.update(this.flags | 1));
        return Unit.INSTANCE;
    }
}
