/*
 * Click action for one purchase package. Invoking it reads the current Activity from the provider,
 * then sends a PackageSelected event carrying that Activity and the captured package to the event
 * callback.
 */
package io.book.marketplace.ui.feature.reader.paywall.store;

import android.app.Activity;

import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PurchaseLaunchAction implements Function0 {
    public final Function1 onEvent;
    public final Function0 activityProvider;
    public final PurchasePackage purchasePackage;

    public PurchaseLaunchAction(Function1 function1, Function0 function0, PurchasePackage purchasePackage) {
        this.onEvent = function1;
        this.activityProvider = function0;
        this.purchasePackage = purchasePackage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The Activity is fetched at click time, not at construction; a provider result that is
        // not an Activity throws ClassCastException.
        this.onEvent.invoke(new StoreEvent.PackageSelected((Activity) this.activityProvider.invoke(), this.purchasePackage));
        return Unit.INSTANCE;
    }
}
