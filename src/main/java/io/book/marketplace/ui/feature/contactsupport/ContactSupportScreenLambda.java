package io.book.marketplace.ui.feature.contactsupport;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SupportActionButton. Icon, title and subtitle are integer resource ids passed
 * through unchanged.
 */
public final class ContactSupportScreenLambda implements Function2 {
    public final int $iconRes;
    public final int $titleRes;
    public final int $subtitleRes;
    public final Function0 $onBack;
    public final Modifier $modifier;

    /**
     * The trailing int is dropped, so a caller cannot influence the flags that invoke passes.
     */
    public ContactSupportScreenLambda(int iconRes, int titleRes, int subtitleRes, Function0 function0, Modifier modifier, int i) {
        this.$iconRes = iconRes;
        this.$titleRes = titleRes;
        this.$subtitleRes = subtitleRes;
        this.$onBack = function0;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Fixed changed flags; the constructor's flag argument is not kept.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(25015);
        final Function0 onBack = this.$onBack;
        final Modifier modifier = this.$modifier;
        ContactSupportScreenKt.SupportActionButton(this.$iconRes, this.$titleRes, this.$subtitleRes, onBack, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
