/*
 * Function0 that reports a click on one weekly reader by sending a PromoAction.ReaderSelected,
 * built from the reader's id and rank, to the stored callback.
 */
package io.book.marketplace.ui.feature.weeklyreaders;

import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WeeklyReaderClickAction implements Function0 {
    public final Function1 onClick;
    public final TopWeeklyReaders.User user;
    public final int rank;

    public WeeklyReaderClickAction(Function1 function1, TopWeeklyReaders.User user, int rank) {
        this.onClick = function1;
        this.user = user;
        this.rank = rank;
    }

    @Override
    public final Object invoke() {
        // A new action is built on each call. A null user makes getId throw NullPointerException
        // before the callback runs.
        PromoAction.ReaderSelected action = new PromoAction.ReaderSelected(this.user.getId(), this.rank);
        this.onClick.invoke(action);
        return Unit.INSTANCE;
    }
}
