/*
 * Holds three int resource ids, a back callback, a Modifier and changed flags. On invoke it
 * composes ContactSupportScreenKt.SupportActionButton with them. Each invoke reuses the same
 * stored values, so the button is composed again with unchanged inputs.
 */
package io.book.marketplace.ui.feature.contactsupport;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContactSupportScreenLambda implements Function2 {
    /**
     * The icon, title and subtitle ids are passed on as raw ints, and no resource lookup happens
     * here.
     */
    public final int $iconRes;
    public final int $titleRes;
    public final int $subtitleRes;
    public final Function0 $onBack;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The trailing int is kept as the caller's changed flags and passed on by invoke.
     */
    public ContactSupportScreenLambda(int iconRes, int titleRes, int subtitleRes, Function0 function0, Modifier modifier, int i) {
        this.$iconRes = iconRes;
        this.$titleRes = titleRes;
        this.$subtitleRes = subtitleRes;
        this.$onBack = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Changed flags come from the constructor's flag argument.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        final Function0 onBack = this.$onBack;
        final Modifier modifier = this.$modifier;
        // Arguments go in the order icon, title, subtitle, callback, modifier, composer, flags;
        // stored flags of 2 reach updateChangedFlags as 3.
        ContactSupportScreenKt.SupportActionButton(this.$iconRes, this.$titleRes, this.$subtitleRes, onBack, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
