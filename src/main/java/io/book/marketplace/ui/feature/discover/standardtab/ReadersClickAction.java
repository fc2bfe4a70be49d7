/*
 * Builds a click callback that opens book details for one book and tags the click with the
 * best-match block's id. The details model is built from that book together with the ids of every
 * book currently in the standard tab state.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import androidx.compose.runtime.MutableState;

import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreenKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReadersClickAction implements Function0 {
    public final Function1 onAction;
    public final BookWithUserInfoState bookState;
    public final BestMatchState.BestMatchHolder bestMatch;
    public final MutableState state;

    public ReadersClickAction(Function1 onAction, BookWithUserInfoState bookState, BestMatchState.BestMatchHolder bestMatch, MutableState state) {
        this.onAction = onAction;
        this.bookState = bookState;
        this.bestMatch = bestMatch;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 function1 = this.onAction;
        BookWithUserInfoState bookWithUserInfoState = this.bookState;
        // The state is read at click time, so books added or removed since construction are
        // reflected.
        Iterable iterable = ((StandardTabContract.StandardTabState) this.state.getValue()).books;
        // collectionSizeOrDefault sizes the list from the collection, or uses 10 when the iterable
        // is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object item : iterable) {
            // Each entry is unwrapped to its book in state order; an empty books list yields an
            // empty list for toBookIds.
            arrayList.add(((BookWithUserInfoState) item).book);
        }
        // The clicked book comes from bookState, not from the list, so the code does not require
        // it to appear among the listed ids.
        function1.invoke(new DiscoverAction.BookClick(BookDetailsScreenKt.toBookDetailsModel(bookWithUserInfoState.book, StandardTabScreenKt.toBookIds(arrayList)), this.bestMatch.holder.block.getBlockId()));
        return Unit.INSTANCE;
    }
}
