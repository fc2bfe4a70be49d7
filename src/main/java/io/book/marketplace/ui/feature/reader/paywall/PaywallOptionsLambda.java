/*
 * Captures a loading flag, an AdFullUnlock value, primary and secondary callbacks and a modifier,
 * then replays PaywallContent with them and the Composer from the first argument. Flags are
 * derived from the constant 24577 each time, so every replay passes the same flags regardless of
 * how the lambda was built.
 */
package io.book.marketplace.ui.feature.reader.paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin lambda for {@link PaywallScreenKt#PaywallContent}.
 */
public final class PaywallOptionsLambda implements Function2 {
    /**
     * A final primitive, so showing a different loading state needs a new lambda instance.
     */
    public final boolean isLoading;
    public final PaywallState.AdFullUnlock adFullUnlock;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final Modifier modifier;

    public PaywallOptionsLambda(boolean isLoading, PaywallState.AdFullUnlock adFullUnlock,
                                Function0 onPrimaryAction, Function0 onSecondaryAction,
                                Modifier modifier, int changedFlags) {
        this.isLoading = isLoading;
        this.adFullUnlock = adFullUnlock;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        boolean isLoadingCallback = this.isLoading;
        PaywallState.AdFullUnlock unlock = this.adFullUnlock;
        Function0 onPrimary = this.onPrimaryAction;
        Function0 onSecondary = this.onSecondaryAction;
        Modifier modifier = this.modifier;
        // Arguments follow PaywallContent's order: the five captured values, then the composer,
        // then the flags.
        PaywallScreenKtKt.PaywallContent(
                isLoadingCallback, unlock, onPrimary,
                onSecondary, modifier, composer,
                ChangedFlags.updateChangedFlags(24577)
        );
        return Unit.INSTANCE;
    }
}
