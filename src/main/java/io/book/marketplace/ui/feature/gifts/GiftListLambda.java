/*
 * Captures the gift list, selected id, enabled flag and click callback, and invoke forwards them
 * with the supplied composer to GiftsScreenKtKt.DailyCheckinGifts.
 */
package io.book.marketplace.ui.feature.gifts;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GiftListLambda implements Function2 {
    public final List gifts;
    /**
     * This is a boxed Long, so it may be null. It is passed through unchanged for the callee to
     * handle.
     */
    public final Long selectedId;
    public final boolean enabled;
    public final Function1 onGiftClick;

    public GiftListLambda(List gifts, Long selectedId, boolean enabled, Function1 onGiftClick, int changed) {
        this.gifts = gifts;
        this.selectedId = selectedId;
        this.enabled = enabled;
        this.onGiftClick = onGiftClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The mask is the constant 1 and does not come from any constructor argument.
        GiftsScreenKtKt.DailyCheckinGifts(gifts, selectedId, enabled, onGiftClick, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
