/*
 * Dispatches by kind to one of four composables: DiscountBanner, AuthorsBlock, PaywallRoute or
 * PurchasePackageItem. The fields are loosely typed, with callback as FunctionBase and item and
 * modifier as Object, so one class fits every target, and invoke casts them back per branch. The
 * second constructor serves PaywallRoute, where the modifier field holds a Function1.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import functions.FunctionBase;

import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage;
import io.book.marketplace.ui.feature.discover.standardtab.BestMatchState;
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabScreenKt;
import io.book.marketplace.ui.feature.reader.paywall.PaywallScreenKt;
import io.book.marketplace.ui.feature.reader.paywall.store.PaywallStoreKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchContent implements Function2 {
    public final FunctionBase callback;
    public final int kind;
    /**
     * Typed Object rather than i_2 so that kind 2 can store a Function1 here.
     */
    public final Object modifier;
    public final Object item;

    public DispatchContent(Object item, FunctionBase callback, androidx.compose.ui.i_2 modifier, int flags, int kind) {
        this.kind = kind;
        this.item = item;
        this.callback = callback;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                Object item = this.item;
                Function1 callback = (Function1) this.callback;
                androidx.compose.ui.i_2 modifier = (androidx.compose.ui.i_2) this.modifier;
                // item must be a BookDetailsState.BookDetailsAction, and a wrong type fails only
                // when this branch runs.
                BookDetailsScreenKt.DiscountBanner((BookDetailsState.BookDetailsAction) item, callback, modifier, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                StandardTabScreenKt.AuthorsBlock((BestMatchState.Authors) this.item, (Function1) this.callback, (androidx.compose.ui.i_2) this.modifier, composer, ChangedFlags.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 2:
                Object action = this.item;
                // For the paywall, the item field holds a Function0 that is passed as the second
                // argument, between the two Function1 values.
                PaywallScreenKt.PaywallRoute((Function1) this.callback, (Function0) action, (Function1) this.modifier, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // Every kind other than 0, 1 or 2 reaches this branch, where callback is used as a
                // Function0 instead of a Function1.
                PaywallStoreKt.PurchasePackageItem((PurchasePackage) this.item, (Function0) this.callback, (androidx.compose.ui.i_2) this.modifier, composer, ChangedFlags.updateChangedFlags(385));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind to 2, pairing with the PaywallRoute branch of invoke.
     */
    public DispatchContent(Function1 callback, Function0 item, Function1 modifier, int flags) {
        this.kind = 2;
        this.callback = callback;
        this.item = item;
        this.modifier = modifier;
    }
}
