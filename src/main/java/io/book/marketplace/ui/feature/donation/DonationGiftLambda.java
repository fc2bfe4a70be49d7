/*
 * Holds the arguments for one gift entry and, when called with a Composer and an Integer, composes
 * DonationScreenKt.GiftItem with them and returns Unit.
 */
package io.book.marketplace.ui.feature.donation;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;
import io.book.marketplace.domain.feature.donation.model.DonationGift;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DonationGiftLambda implements Function2 {
    public final DonationGift gift;
    public final boolean selected;
    public final Function0 onClick;
    public final androidx.compose.ui.i_2 modifier;

    /**
     * The trailing int is not stored; the other four arguments are kept as given and reused on
     * every later invoke.
     */
    public DonationGiftLambda(DonationGift gift, boolean selected, Function0 onClick, androidx.compose.ui.i_2 modifier, int unused) {
        this.gift = gift;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The Integer in p2 is only cast and null-checked, never read; the fixed 3073 goes through
        // ChangedFlags.update on each call.
        int changed = ChangedFlags.update(3073);
        DonationScreenKt.GiftItem(this.gift, this.selected, this.onClick, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
