/*
 * Replays one SubscriptionItem call for Compose with the captured index, subscription, click
 * handler, selection state, modifier and flags, using whatever Composer invoke receives.
 */
package io.book.marketplace.ui.feature.reader.paywall.store;

import androidx.compose.runtime.Composer;

import io.book.marketplace.domain.feature.replenishment.model.Subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class SubscriptionItemComposable implements Function2 {
    public final int index;
    public final Subscription subscription;
    public final Function0 onClick;
    public final boolean selected;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int defaults;

    public SubscriptionItemComposable(int i, Subscription subscription, Function0 function0, boolean z, androidx.compose.ui.Modifier modifier, int i2, int i3) {
        this.index = i;
        this.subscription = subscription;
        this.onClick = function0;
        this.selected = z;
        this.modifier = modifier;
        // Changed and defaults are kept apart because only changed is altered on replay; defaults
        // goes through exactly as captured.
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument or a non-Integer second argument throws
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed | 1 forces the lowest bit, e.g. 4 replays as 5, while an odd value such as 3
        // stays 3.
        PaywallSectionKt.SubscriptionItem(this.index, this.subscription, this.onClick, this.selected, this.modifier, composer, ChangedFlags.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
