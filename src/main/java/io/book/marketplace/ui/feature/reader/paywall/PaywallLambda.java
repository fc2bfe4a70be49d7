/*
 * Replays PaywallTopBar with the stored dismiss callback whenever it is invoked with a Composer,
 * using flags derived from the constant 1.
 */
package io.book.marketplace.ui.feature.reader.paywall;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin lambda for {@link PaywallScreenKt#PaywallTopBar}.
 */
public final class PaywallLambda implements Function2 {
    public final Function1 onDismiss;

    /**
     * Only onDismiss is stored; the int first parameter does not reach any field.
     */
    public PaywallLambda(int _dismiss, Function1 onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        Function1 onDismissCallback = this.onDismiss;
        // PaywallTopBar takes the flags first and the callback last, not the trailing-flags order
        // used by the other calls here.
        PaywallScreenKt.PaywallTopBar(
                ChangedFlags.updateChangedFlags(1),
                composer,
                onDismissCallback
        );
        return Unit.INSTANCE;
    }
}
