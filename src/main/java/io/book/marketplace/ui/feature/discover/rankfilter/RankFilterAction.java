/*
 * Zero-argument action with two behaviours chosen by kind. Kind 0 turns a captured CheckedItem
 * into a RankFilterEvent.SortChanged and sends it to onItemSelect. Kind 1 asks a captured
 * Function0 for an androidx.activity.i_2 value and sends it wrapped in EndBookAction.ActivityHost.
 * The shared onItemClick field holds the CheckedItem or the Function0 accordingly.
 */
package io.book.marketplace.ui.feature.discover.rankfilter;

import io.book.marketplace.ui.common.model.CheckedItem;
import io.book.marketplace.ui.feature.reader.endbook.EndBookAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RankFilterAction implements Function0 {
    // 0 reports a sort change, 1 hands the current activity over
    public final int kind;
    public final Object onItemClick;
    public final Function1 onItemSelect;

    public RankFilterAction(
            Function1 onItemSelect,
            CheckedItem sortState
    ) {
        this.kind = 0;
        this.onItemSelect = onItemSelect;
        this.onItemClick = sortState;
    }

    public RankFilterAction(
            Function0 currentActivity,
            Function1 onItemSelect
    ) {
        this.kind = 1;
        this.onItemClick = currentActivity;
        this.onItemSelect = onItemSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The CheckedItem's value must be a RankFilterUiState.Content.SortOptionUiState;
                // any other type fails the cast. Its sort field is read when the action is
                // invoked, not when it is built.
                RankFilterEvent.SortChanged event = new RankFilterEvent.
                        SortChanged(
                        ((RankFilterUiState.Content.SortOptionUiState) ((CheckedItem) onItemClick).
                                getValue()
                        ).sort);
                onItemSelect.invoke(event);
                return Unit.INSTANCE;
            }
            default: {
                // The Function0 is called on every invoke, so the value is fetched again each time
                // rather than captured once.
                androidx.activity.i_2 activity =
                        (androidx.activity.i_2) ((Function0) onItemClick).invoke();
                // A null result sends nothing: onItemSelect is not called, and Unit is still
                // returned.
                if (activity != null) {
                    onItemSelect.invoke(new EndBookAction.ActivityHost(activity));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
