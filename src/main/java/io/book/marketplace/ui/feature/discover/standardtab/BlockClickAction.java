/*
 * Holds two no-argument click callbacks, chosen by variant. Variant 0 turns a weekly author's book
 * into a BookDetailsModel and sends a BookClick tagged with the author-of-week block id. Any other
 * variant sends a Long to the handler. That Long comes from a MutableState when the state holds a
 * value, and otherwise from a default supplier; the state is then cleared.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import androidx.compose.runtime.MutableState;

import io.book.marketplace.domain.feature.discover.model.DiscoverBlock;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BlockClickAction implements Function0 {
    // Selects which action this lambda runs.
    public final int variant;
    public final Function1 onAction;
    /**
     * A DiscoverBlock.WeeklyAuthor for variant 0, or a Function0 returning a Number for any other
     * variant.
     */
    public final Object first;
    /**
     * A BestMatchState.AuthorOfWeek for variant 0, or a MutableState holding a Long or null for
     * any other variant.
     */
    public final Object second;

    public BlockClickAction(Function1 onAction, Object first, Object second, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 function1 = this.onAction;
                DiscoverBlock.WeeklyAuthor weeklyAuthor = (DiscoverBlock.WeeklyAuthor) this.first;
                // null goes in the second argument here, where ReadersClickAction passes a list of
                // book ids.
                BookDetailsModel bookDetailsModel = BookDetailsScreenKt.toBookDetailsModel(weeklyAuthor.getBook(), null);
                // The block id comes from the AuthorOfWeek state in second, not from the
                // WeeklyAuthor in first.
                String blockId = ((BestMatchState.AuthorOfWeek) this.second).getData().getBlockId();
                function1.invoke(new DiscoverAction.BookClick(bookDetailsModel, blockId));
                return Unit.INSTANCE;
            default:
                Function1 function = this.onAction;
                MutableState mutableState = (MutableState) this.second;
                Long l = (Long) mutableState.getValue();
                // A pending value wins over the supplied default.
                if (l != null) {
                    function.invoke(Long.valueOf(l.longValue()));
                } else {
                    // Example: the state holds null and the supplier returns 42, so the handler
                    // receives 42L. Had the state held 7L, the handler would get 7L and the
                    // supplier would not be called.
                    function.invoke(Long.valueOf(((Number) ((Function0) this.first).invoke()).longValue()));
                }
                // Clearing after the call means a stored value is used only once. The next click
                // falls back to the supplier unless the state is set again.
                mutableState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
