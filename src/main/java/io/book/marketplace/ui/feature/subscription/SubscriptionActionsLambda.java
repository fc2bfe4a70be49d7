/*
 * Function2 that calls SubscriptionScreenKtKt.SubscriptionScreen with a SubscriptionViewModel and
 * three Function0 callbacks stored in final fields. It also passes the Composer and flags from
 * changed | 1.
 */
package io.book.marketplace.ui.feature.subscription;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionActionsLambda implements Function2 {
    public final SubscriptionViewModel state;
    public final Function0 onSubscribe;
    public final Function0 onRestore;
    public final Function0 onBack;
    public final int changed;

    /**
     * Arguments are stored by position: startRestore lands in onSubscribe and trySubscribe in
     * onRestore. SubscriptionScreen receives them second and third, with navigateBack fourth.
     */
    public SubscriptionActionsLambda(SubscriptionViewModel viewModel, Function0 startRestore, Function0 trySubscribe, Function0 navigateBack, int i) {
        this.state = viewModel;
        this.onSubscribe = startRestore;
        this.onRestore = trySubscribe;
        this.onBack = navigateBack;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A changed value of 6 becomes 7 before updateChangedFlags.
        SubscriptionScreenKtKt.SubscriptionScreen(this.state, this.onSubscribe, this.onRestore, this.onBack, composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
