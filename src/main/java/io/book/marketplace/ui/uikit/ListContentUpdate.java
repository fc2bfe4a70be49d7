/*
 * Captures a title, a List, an item-click Function1, a Modifier.Companion and a float so that
 * invoke(Composer, Integer) can repeat BooksComposables.BookList and return Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentUpdate implements Function2 {
    public final float $content;
    public final Modifier.Companion $modifier;
    public final Function1 $onItemClick;
    public final List $items;
    public final String $title;

    public ListContentUpdate(String str, List list, Function1 function1, Modifier.Companion companion, float f, int i) {
        this.$title = str;
        this.$items = list;
        this.$onItemClick = function1;
        this.$modifier = companion;
        this.$content = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A wrong-typed Composer fails this cast, and a null Integer fails the getClass() call,
        // before BookList is reached.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // No captured mask is used: ChangedFlags always gets the literal 24577, so each replay
        // passes the same value here.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(24577);
        Modifier.Companion companion = this.$modifier;
        float f = this.$content;
        BooksComposables.BookList(this.$title, this.$items, this.$onItemClick, companion, f, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
