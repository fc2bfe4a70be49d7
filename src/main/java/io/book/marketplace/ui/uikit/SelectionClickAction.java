/*
 * Click handler for one entry in a list of books. On invoke it looks up where the book currently
 * sits in items; if that equals the stored index it runs the optional onSelected callback,
 * otherwise it passes the stored position to onClick.
 */
package io.book.marketplace.ui.uikit;

import io.book.marketplace.domain.feature.book.model.BookExtended;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionClickAction implements Function0<Object> {
    public final ArrayList items;

    public final BookExtended book;

    public final Function0 onSelected;

    public final Function1 onClick;

    public final int position;

    public final int index;

    public SelectionClickAction(int index, ArrayList items, BookExtended book, Function0 onSelected, Function1 onClick, int position) {
        this.index = index;
        this.items = items;
        this.book = book;
        this.onSelected = onSelected;
        this.onClick = onClick;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        int bookIndex;
        // indexOf compares with equals and returns the first match or -1. For items [a, b, c] and
        // book b, index 1 runs onSelected and index 2 runs onClick(position); a book missing from
        // items goes to onClick unless index is -1.
        bookIndex = items.indexOf(book);
        if (index == bookIndex) {
            Function0 onSelected = this.onSelected;

            // onSelected may be null, and in that case a match does nothing at all.
            if (onSelected != null) {
                onSelected.invoke();
            }
        } else {
            // The int is boxed because Function1 takes an Object argument.
            Integer boxedPosition = position;
            onClick.invoke(boxedPosition);
        }

        return Unit.INSTANCE;
    }
}
