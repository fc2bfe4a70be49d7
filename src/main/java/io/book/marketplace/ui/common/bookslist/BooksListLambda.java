/*
 * Function2 that stores the arguments of a BooksList call and, when invoked with a Composer, calls
 * BaseBooksListScreenKt.BooksList again with those same values. It returns Unit.
 */
package io.book.marketplace.ui.common.bookslist;

import java.util.List;

import recompose.ChangedFlags;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooksListLambda implements Function2 {
    public final boolean $enabled;
    public final List $items;
    public final long $id;
    public final Function1 $onSelect;
    public final Function0 $onRetry;

    /**
     * The last int parameter is not stored, and invoke always derives the changed flags from 1
     * instead.
     */
    public BooksListLambda(List items, boolean enabled, long id, Function1 onSelect, Function0 onRetry, int i) {
        this.$items = items;
        this.$enabled = enabled;
        this.$id = id;
        this.$onSelect = onSelect;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        // The first argument must be a Composer and the second an Integer; the Integer is unboxed,
        // so null throws, but its value is not passed on.
        composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BaseBooksListScreenKt.BooksList(
                this.$items,
                this.$enabled,
                this.$id,
                this.$onSelect,
                this.$onRetry,
                composer,
                ChangedFlags.updateChangedFlags(1)
        );

        return Unit.INSTANCE;
    }
}
