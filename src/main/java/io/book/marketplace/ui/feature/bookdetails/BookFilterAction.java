/*
 * A deferred handler that picks its work from kind and casts the untyped callback and value to
 * match. Kind 0 logs a share through ShareLinkCoroutine, 1 sends a tag-selected event, and any
 * other kind passes a Language to the callback.
 */
package io.book.marketplace.ui.feature.bookdetails;

import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.booktag.model.BookTag;
import io.book.marketplace.domain.feature.localization.model.Language;
import io.book.marketplace.ui.common.model.CheckedItem;
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BookFilterAction implements Function0 {
    public final Object callback;
    public final int kind;
    public final Object value;

    public BookFilterAction(int kind, Object callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BookDetailsViewModel bookDetailsViewModel = (BookDetailsViewModel) this.callback;
                BookExtended bookExtended = (BookExtended) this.value;
                // Returns whatever logShowShare returns, while the other branches return Unit.
                return ShareLinkCoroutine.logShowShare(bookDetailsViewModel, bookExtended);
            case 1:
                Object item = this.value;
                ((Function1) this.callback).invoke(new RankFilterEvent.TagSelected((BookTag) ((CheckedItem) item).getValue()));
                return Unit.INSTANCE;
            default:
                ((Function1) this.callback).invoke((Language) this.value);
                return Unit.INSTANCE;
        }
    }
}
