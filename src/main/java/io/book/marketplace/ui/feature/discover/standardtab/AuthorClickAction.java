/*
 * Builds a no-argument click callback for a weekly author. When called, it sends an AuthorClick to
 * the stored handler, carrying the book author's id wrapped in UserId and the weekly author
 * block's id.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import io.book.marketplace.domain.common.model.UserId;
import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthorClickAction implements Function0 {
    public final Function1 onAction;
    public final BookExtended book;
    public final DiscoverBlock.WeeklyAuthor weeklyAuthor;

    public AuthorClickAction(Function1 onAction, BookExtended book, DiscoverBlock.WeeklyAuthor weeklyAuthor) {
        this.onAction = onAction;
        this.book = book;
        this.weeklyAuthor = weeklyAuthor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The author id and block id are read when the click happens, not when the callback is
        // built.
        this.onAction.invoke(new DiscoverAction.AuthorClick(new UserId(this.book.getAuthor().getId()), this.weeklyAuthor.getBlockId()));
        return Unit.INSTANCE;
    }
}
