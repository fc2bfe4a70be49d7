/*
 * Function2 that calls TransactionHistoryScreenKtKt.TransactionList with a List, a boolean and a
 * Function1 captured at construction, using the Composer passed in.
 */
package io.book.marketplace.ui.feature.transactionhitory;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TransactionHistoryLambda implements Function2 {
    public final List items;
    public final boolean showEmpty;
    public final Function1 onClick;

    /**
     * Mind the order: the list is second, the callback third and the boolean last here, while
     * TransactionList takes the boolean before the callback.
     */
    public TransactionHistoryLambda(int i, List list, Function1 onSelect, boolean z) {
        this.items = list;
        this.showEmpty = z;
        this.onClick = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are fixed at updateChangedFlags(1).
        int changed = ChangedFlags.updateChangedFlags(1);
        boolean z = this.showEmpty;
        Function1 function1 = this.onClick;
        // TransactionList takes the items, the boolean and the callback, then the composer and the
        // flags.
        TransactionHistoryScreenKtKt.TransactionList(this.items, z, function1, composer, changed);
        return Unit.INSTANCE;
    }
}
