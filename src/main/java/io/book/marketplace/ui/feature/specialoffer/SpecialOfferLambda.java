/*
 * Function2 that calls SpecialOfferScreenKt.OfferBanner with two strings, an int count and a
 * Modifier captured at construction. It also passes the Composer it is given and flags from
 * changed | 1.
 */
package io.book.marketplace.ui.feature.specialoffer;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpecialOfferLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final int count;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    /**
     * Positions map straight through: str goes to title, str2 to subtitle, i to count and i2 to
     * changed.
     */
    public SpecialOfferLambda(String str, String str2, int i, androidx.compose.ui.Modifier modifier, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.count = i;
        this.modifier = modifier;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For a changed value of 0 this is updateChangedFlags(1).
        int changed = ChangedFlags.updateChangedFlags(this.changed | 1);
        int i = this.count;
        androidx.compose.ui.Modifier modifier = this.modifier;
        SpecialOfferScreenKt.OfferBanner(this.title, this.subtitle, i, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
