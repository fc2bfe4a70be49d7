/*
 * Creates a no-argument callback that sends a BookInLibraryToggle to the action handler, carrying
 * the book id from the given state and the inLibrary flag captured at construction.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FollowClickAction implements Function0 {
    public final Function1 onAction;
    public final boolean inLibrary;
    public final BookWithUserInfoState bookState;

    public FollowClickAction(Function1 onAction, BookWithUserInfoState bookState, boolean inLibrary) {
        this.onAction = onAction;
        this.inLibrary = inLibrary;
        this.bookState = bookState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // inLibrary is fixed when the callback is built, while the book id is read from bookState
        // at click time.
        this.onAction.invoke(new DiscoverAction.BookInLibraryToggle(this.bookState.book.getId(), this.inLibrary));
        return Unit.INSTANCE;
    }
}
