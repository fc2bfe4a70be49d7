/*
 * Holds the arguments of one PaywallContent call so Compose can run that call again. The
 * constructor captures the store state, package list, action, event callback and modifier, and
 * invoke replays them on whatever Composer it is handed.
 */
package io.book.marketplace.ui.feature.reader.paywall.store;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class PaywallStoreLambda implements Function2 {
    public final StoreState storeState;
    public final List packages;
    public final Function0 action;
    public final Function1 onEvent;
    public final androidx.compose.ui.Modifier modifier;

    public PaywallStoreLambda(StoreState storeState, List list, Function0 function0, Function1 function1, androidx.compose.ui.Modifier modifier, int i) {
        this.storeState = storeState;
        this.packages = list;
        this.action = function0;
        this.onEvent = function1;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer; a wrong type throws
        // ClassCastException, and the Integer's value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Changed is a fixed constant run through updateChangedFlags, not a captured value, so
        // every replay passes identical flags.
        PaywallStoreKtKt.PaywallContent(this.storeState, this.packages, this.action, this.onEvent, this.modifier, composer, ChangedFlags.updateChangedFlags(24577));
        return Unit.INSTANCE;
    }
}
