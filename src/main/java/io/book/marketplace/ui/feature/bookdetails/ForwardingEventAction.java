/*
 * A zero-argument click action that wraps its stored event in an action or event object chosen by
 * kind and passes it to the callback. Kind 0 builds a reader-button action, 1 a share-comment
 * action, 2 a claim-gift action, and any other kind a subscription-selected event.
 */
package io.book.marketplace.ui.feature.bookdetails;

import io.book.marketplace.domain.feature.replenishment.model.Subscription;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadViewState;
import io.book.marketplace.ui.feature.gifts.GiftsAction;
import io.book.marketplace.ui.feature.gifts.model.DailyReadingGiftUiModel;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForwardingEventAction implements Function0 {
    public final Function1 callback;
    public final Object event;
    public final int kind;

    public ForwardingEventAction(Function1 callback, Object event, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.event = event;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(new BookDetailsAction.ReaderButtonAction((ReaderButton) this.event));
                return Unit.INSTANCE;
            case 1:
                // Only the comment of the success state is taken. The event must be a
                // ThreadViewState.Success, or the cast fails when the action runs.
                this.callback.invoke(new ThreadAction.ShareComment(((ThreadViewState.Success) this.event).comment));
                return Unit.INSTANCE;
            case 2:
                Function1 callback = this.callback;
                Object gift = this.event;
                // Only the gift's id is sent, and it is read when the action runs, so the whole
                // gift model is kept until then.
                callback.invoke(new GiftsAction.ClaimGift(((DailyReadingGiftUiModel) gift).getId()));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(new StoreEvent.SubscriptionSelected((Subscription) this.event));
                return Unit.INSTANCE;
        }
    }
}
