/*
 * Provides three no-argument click callbacks, selected by variant, each forwarding one value to
 * the stored handler. Variant 0 sends a LinkClick built from a movie promo's url and title.
 * Variant 1 passes a ReaderEvent as is, and any other variant passes a BookExtended as is.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.discover.model.MoviePromo;
import io.book.marketplace.ui.feature.reader.ReaderEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PromoClickAction implements Function0 {
    // Selects which action this lambda runs.
    public final int variant;
    public final Function1 onAction;
    /**
     * Its type must match the variant: MoviePromo for 0, ReaderEvent for 1, and BookExtended for
     * any other value. A mismatch throws ClassCastException only when the callback is clicked.
     */
    public final Object argument;

    public PromoClickAction(Function1 onAction, Object argument, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 function1 = this.onAction;
                MoviePromo moviePromo = (MoviePromo) this.argument;
                // The url and title are read from the promo at click time.
                function1.invoke(new DiscoverAction.LinkClick(moviePromo.getUrl(), moviePromo.getTitle()));
                return Unit.INSTANCE;
            case 1:
                this.onAction.invoke((ReaderEvent) this.argument);
                return Unit.INSTANCE;
            default:
                this.onAction.invoke((BookExtended) this.argument);
                return Unit.INSTANCE;
        }
    }
}
