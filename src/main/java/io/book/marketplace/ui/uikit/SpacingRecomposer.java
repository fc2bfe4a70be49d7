/*
 * Stores a float size and an int. When invoked with a Composer, it calls SpacingKt.spacerHeight
 * for variant 0 or BookComponents.CountWithIcon otherwise. The two constructors differ only by a
 * trailing ignored int, and that difference is what picks the variant.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class SpacingRecomposer implements Function2 {
    /** Selects which composable is recomposed: 0 for the spacer, otherwise the count with icon. */
    public final int variant;
    public final float size;
    public final int changedFlags;

    public SpacingRecomposer(float size, int changedFlags) {
        this.variant = 0;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    /**
     * The third int is not stored; its presence alone selects variant 1.
     */
    public SpacingRecomposer(float size, int changedFlags, int ignored) {
        this.variant = 1;
        this.changedFlags = changedFlags;
        this.size = size;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit;
        int variant = this.variant;
        int flags = this.changedFlags;
        float size = this.size;
        switch (variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Number) changedObject).intValue();
                // Here the stored int is treated as flags: its low bit is set before
                // ChangedFlags.update, so 0 becomes 1.
                SpacingKt.spacerHeight(size, composer, ChangedFlags.update(flags | 1));
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Number) changedObject).intValue();
                // Here the stored int is passed unchanged as the second argument, the flags are
                // the fixed ChangedFlags.update(49), and the composer comes last in this call.
                BookComponents.CountWithIcon(size, flags, ChangedFlags.update(49), composer);
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
