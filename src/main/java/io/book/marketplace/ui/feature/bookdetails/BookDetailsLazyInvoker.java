/*
 * A zero-argument function over a shared list state whose result depends on kind: 0 asks for the
 * first item index at the top, and any other kind asks for the first visible item key.
 */
package io.book.marketplace.ui.feature.bookdetails;

import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollActionEffect2;

import kotlin.jvm.functions.Function0;

public final class BookDetailsLazyInvoker implements Function0 {
    public final int kind;
    public final androidx.compose.foundation.lazy.E_2 listState;

    public BookDetailsLazyInvoker(androidx.compose.foundation.lazy.E_2 listState, int kind) {
        this.kind = kind;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is matched, so negative or larger kinds all fall through to the key lookup.
        switch (this.kind) {
            case 0:
                return BookDetailsScreenKt.ScrollActionCoroutine.firstItemIndexAtTop(this.listState);
            default:
                return ChapterScrollActionEffect2.firstVisibleItemKey(this.listState);
        }
    }
}
