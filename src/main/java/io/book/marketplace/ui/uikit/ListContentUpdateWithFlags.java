/*
 * Captures a title, a List, an item-click Function1, a Modifier.Companion, a float and a mask so
 * that invoke(Composer, Integer) can repeat BooksComposables.BookListSection.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentUpdateWithFlags implements Function2 {
    public final float $content;
    public final Modifier.Companion $modifier;
    public final Function1 $onItemClick;
    public final List $items;
    public final String $title;
    public final int $$changed;

    /**
     * The final int is the only mask kept; with bit 0 set, it becomes the mask BookListSection
     * receives last.
     */
    public ListContentUpdateWithFlags(String str, List list, Function1 function1, Modifier.Companion companion, float f, int i) {
        this.$title = str;
        this.$items = list;
        this.$onItemClick = function1;
        this.$modifier = companion;
        this.$content = f;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A stored mask of 16 is passed to ChangedFlags as 17, while an odd mask such as 17 is
        // passed as is.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        Modifier.Companion companion = this.$modifier;
        float f = this.$content;
        BooksComposables.BookListSection(this.$title, this.$items, this.$onItemClick, companion, f, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
