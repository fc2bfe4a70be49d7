/*
 * Wraps a single Function0 and, on invoke, composes one of two things chosen by the kind passed to
 * the constructor. It composes either the EditLibraryScreen overload that takes only that callback
 * or WeeklyReadersScreenKt.SectionHeader. p1 must be a Composer and p2 a non-null Integer on both
 * paths.
 */
package io.book.marketplace.ui.feature.editlibrary;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditLibraryDialogLambda implements Function2 {
    public final Function0 onConfirm;
    // Selects which captured call invoke performs.
    public final int kind;

    /**
     * Only kind 0 selects EditLibraryScreen; any other value, negatives included, selects
     * SectionHeader. The first argument is dropped.
     */
    public EditLibraryDialogLambda(int unused, int kind, Function0 onConfirm) {
        this.kind = kind;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int changed;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // changed is assigned in both branches from a fixed 1, so no stored state feeds
                // into it.
                changed = ChangedFlags.update(1);
                EditLibraryScreenKt.EditLibraryScreen(this.onConfirm, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                changed = ChangedFlags.update(1);
                WeeklyReadersScreenKt.SectionHeader(this.onConfirm, composer2, changed);
                return Unit.INSTANCE;
        }
    }
}
