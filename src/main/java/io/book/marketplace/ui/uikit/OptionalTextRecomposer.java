/*
 * Stores a title, enabled state, click callback, modifier, optional badge count and text style.
 * When invoked with a Composer, it calls ChipComponentsKt.SelectableChip again with exactly those
 * values.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

/**
 * Recomposition callback for ChipComponentsKt.SelectableChip. badgeCount is a boxed Integer and is
 * passed on as is, including when it is null.
 */
public final class OptionalTextRecomposer implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final Integer badgeCount;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final int changedFlags;
    public final int index;

    /**
     * enabled comes second, between title and onClick, and invoke passes it in that same position.
     */
    public OptionalTextRecomposer(String title, boolean enabled, Function0<Unit> onClick, androidx.compose.ui.Modifier modifier, Integer badgeCount, androidx.compose.ui.text.TextStyle textStyle, int changedFlags, int index) {
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.badgeCount = badgeCount;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // Only changedFlags is updated, after its low bit is set: 0 becomes 1, and 5 stays 5.
        int updatedFlags = ChangedFlags.update(flags | 1);
        androidx.compose.ui.text.TextStyle textStyle = this.textStyle;
        // index is forwarded unchanged after the updated flags.
        int index = this.index;
        ChipComponentsKt.SelectableChip(this.title, this.enabled, this.onClick, this.modifier, this.badgeCount, textStyle, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
