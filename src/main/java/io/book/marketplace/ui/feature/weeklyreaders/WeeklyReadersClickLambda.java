/*
 * Function0 with two behaviours chosen by kind. 0 reports a podium reader selection to a
 * Function1, and any other value calls Regex.a and returns its result instead of Unit.
 */
package io.book.marketplace.ui.feature.weeklyreaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

public final class WeeklyReadersClickLambda implements Function0 {
    public final int kind;
    public final Object source;
    public final Object input;
    public final int index;

    /**
     * Fields are filled out of order: result goes to source, group to kind and matcher to input.
     */
    public WeeklyReadersClickLambda(Object result, int index, int group, Object matcher) {
        this.kind = group;
        this.source = result;
        this.input = matcher;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // input is read as a RatedUser whose user id is used, index serves as the rank,
                // and source is cast to the Function1 that receives the action.
                PromoAction.ReaderSelected action = new PromoAction.ReaderSelected(((WeeklyReaderState.Content.RatedUser) this.input).user.getId(), this.index);
                ((Function1) this.source).invoke(action);
                return Unit.INSTANCE;
            default:
                return Regex.a((Regex) this.source, (CharSequence) this.input, this.index);
        }
    }
}
