/*
 * Captures a DailyReadingGiftUiModel, a click callback, a modifier and a changed mask, then calls
 * GiftsScreenKtKt.DailyReadingItem with them whenever invoke receives a composer.
 */
package io.book.marketplace.ui.feature.gifts;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.gifts.model.DailyReadingGiftUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DailyReadingGiftCardLambda implements Function2 {
    public final DailyReadingGiftUiModel dailyReadingGiftUiModel;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * The caller supplies this mask at construction. Invoke ORs in 1 before passing it to
     * ChangedFlags.updateChangedFlags, so the value handed to that call always has bit 0 set.
     */
    public final int changed;

    public DailyReadingGiftCardLambda(DailyReadingGiftUiModel dailyReadingGiftUiModel, Function0 onClick, Modifier modifier, int changed) {
        this.dailyReadingGiftUiModel = dailyReadingGiftUiModel;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        GiftsScreenKtKt.DailyReadingItem(dailyReadingGiftUiModel, onClick, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
