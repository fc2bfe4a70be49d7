/*
 * Adapts three reader composables to Function2 so each can be drawn from just a Composer, and all
 * three share one modifier field. The variant, set by the caller, selects both the call and the
 * meaning of model and extra. Variant 0 expects an Integer and a Function0 for
 * ReaderComposables.indicator, and 1 expects a ReaderSettings and a CharSequence for
 * ChapterFlipScreenKt.pageText. Any other value expects a ReplenishmentState and a Function1 for
 * replenishmentContent. Mismatched types fail with ClassCastException at invoke, not at
 * construction.
 */
package io.book.marketplace.ui.feature.reader;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings;
import io.book.marketplace.ui.feature.reader.flip.ChapterFlipScreenKt;
import io.book.marketplace.ui.feature.replenishment.ReplenishmentScreenKt2;
import io.book.marketplace.ui.feature.replenishment.ReplenishmentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderSettingsLambda implements Function2 {
    // Selects which composable this lambda calls.
    public final int variant;

    public final Object model;
    public final Object extra;
    public final androidx.compose.ui.i_2 modifier;

    public ReaderSettingsLambda(Object model, Object extra, androidx.compose.ui.i_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.model = model;
        this.extra = extra;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (this.variant) {
            case 0: {
                // Variant 0 passes a flag value of 1, while the other two branches pass 385.
                int flags = ChangedFlags.update(1);
                Function0 action = (Function0) extra;
                // A null model passes the Integer cast and reaches indicator as null.
                ReaderComposables.indicator((Integer) model, action, modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ChangedFlags.update(385);
                CharSequence text = (CharSequence) extra;
                ChapterFlipScreenKt.pageText((ReaderSettings) model, text, modifier, composer, flags);
                return Unit.INSTANCE;
            }
            // This branch makes the same call, with the same fixed flags, as variant 1 of
            // ReaderChapterLambda.
            default: {
                int flags = ChangedFlags.update(385);
                Function1 callback = (Function1) extra;
                ReplenishmentScreenKt2.replenishmentContent((ReplenishmentState) model, callback, modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
