/*
 * Captures the arguments of one BookCardKt.BookPager call so that invoke(Composer, Integer) can
 * repeat it and return Unit.INSTANCE. These are an ArrayList, an int, click and load-more
 * callbacks and a Modifier.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemsContentUpdate implements Function2 {
    public final ArrayList $items;
    public final Function1 $onItemClick;
    public final Modifier $modifier;
    public final int $content;
    public final Function0 $onLoadMore;
    public final int $$changed;

    public ItemsContentUpdate(ArrayList arrayList, int i, Function1 function1, Modifier modifier, Function0 function0, int i2, int i3) {
        this.$items = arrayList;
        this.$content = i;
        this.$onItemClick = function1;
        this.$modifier = modifier;
        this.$onLoadMore = function0;
        this.$$changed = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask given to ChangedFlags is the literal 3073 rather than a stored field, so every
        // invoke() passes the same value whatever the constructor received.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(3073);
        ArrayList arrayList = this.$items;
        Function0 function0 = this.$onLoadMore;
        // $$changed goes in as BookPager's last argument, after the Composer and the computed
        // mask.
        int i = this.$$changed;
        BookCardKt.BookPager(arrayList, this.$content, this.$onItemClick, this.$modifier, function0, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
