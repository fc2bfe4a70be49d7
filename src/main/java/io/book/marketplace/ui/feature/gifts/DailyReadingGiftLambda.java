/*
 * Serves two composables through one class. The constructor chosen fixes variant, and invoke
 * switches on it to call either GiftsScreenKt.ReadingGiftFooter or InboxComposables.InboxList. The
 * shared content field holds a DailyReadingGiftUiModel or a List depending on that choice, and
 * invoke casts it back to match.
 */
package io.book.marketplace.ui.feature.gifts;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.gifts.model.DailyReadingGiftUiModel;
import io.book.marketplace.ui.feature.inbox.InboxComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DailyReadingGiftLambda implements Function2 {
    // 0: reading gift footer, 1: inbox list
    public final int variant;
    public final boolean enabled;
    /**
     * The cast in invoke must match variant. Both fields are final and set in the same
     * constructor, so they always stay in step.
     */
    public final Object content;
    public final Function1 onClick;

    public DailyReadingGiftLambda(DailyReadingGiftUiModel dailyReadingGiftUiModel, boolean enabled, Function1 onClick, int changed) {
        this.variant = 0;
        this.content = dailyReadingGiftUiModel;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    public DailyReadingGiftLambda(int changed, List items, Function1 onClick, boolean enabled) {
        this.variant = 1;
        this.enabled = enabled;
        this.content = items;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Any variant other than 0 falls to the default branch, though only 0 and 1 are ever
        // assigned. Both branches pass fixed values to updateChangedFlags (1 for the footer, 7 for
        // the inbox list) rather than a captured mask.
        switch (variant) {
            case 0:
                GiftsScreenKt.ReadingGiftFooter((DailyReadingGiftUiModel) content, enabled, onClick, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                InboxComposables.InboxList(ChangedFlags.updateChangedFlags(7), composer, (List) content, onClick, enabled);
                return Unit.INSTANCE;
        }
    }
}
