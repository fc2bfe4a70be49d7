/*
 * One Function2 class serves two Compose restart lambdas, and variant chooses between them. One
 * replays PurchasePackageList with store state, package list, action and event callback; the other
 * replays PrimaryButton with text, action, modifier and color provider. The generic fields first,
 * second and third hold different types per variant, so each branch casts them back to what its
 * own constructor stored.
 */
package io.book.marketplace.ui.feature.reader.paywall.store;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.ui.uikit.ColorProvider;
import io.book.marketplace.ui.uikit.ButtonComponentsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class StoreContentComposable implements Function2 {
    // 0 restarts the purchase package list, 1 restarts the action button
    public final int variant;
    public final Object first;
    public final Object second;
    public final Function0 action;
    public final Object third;
    /**
     * Variant 0 stores the caller's changed flags here; variant 1 stores its defaults mask
     * instead.
     */
    public final int flags;

    public StoreContentComposable(StoreState storeState, List list, Function0 function0, Function1 function1, int i) {
        this.variant = 0;
        this.first = storeState;
        this.second = list;
        this.action = function0;
        this.third = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 falls to the button branch.
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 keeps the lowest changed bit set, e.g. flags 6 becomes 7 before
                // updateChangedFlags.
                PaywallStoreKtKt.PurchasePackageList((StoreState) this.first, (List) this.second, this.action, (Function1) this.third, composer, ChangedFlags.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Changed is fixed at 1 here, and flags travels as the separate defaults argument.
                ButtonComponentsKt.PrimaryButton((String) this.first, this.action, (Modifier) this.second, (ColorProvider) this.third, composer, ChangedFlags.updateChangedFlags(1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }

    public StoreContentComposable(String text, Function0 function0, Modifier modifier, ColorProvider colorProvider, int i, int defaults) {
        this.variant = 1;
        this.first = text;
        this.action = function0;
        this.second = modifier;
        this.third = colorProvider;
        this.flags = defaults;
    }
}
