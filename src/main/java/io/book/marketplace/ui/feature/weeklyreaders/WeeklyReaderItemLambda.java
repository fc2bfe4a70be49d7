/*
 * Function2 that calls WeeklyReadersScreenKt.ReaderItem for one TopWeeklyReaders.User with its
 * rank, a BadgeStyle, a J_2 value, a click callback and an i_2 value, all held in final fields.
 * invoke casts the Composer, unboxes and drops the Integer, and passes flags built from changed |
 * 1.
 */
package io.book.marketplace.ui.feature.weeklyreaders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.J_2;

import recompose.ChangedFlags;

import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders;
import io.book.marketplace.ui.uikit.BadgeStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeeklyReaderItemLambda implements Function2 {
    public final TopWeeklyReaders.User user;
    public final int rank;
    public final BadgeStyle uiState;
    public final J_2 brush;
    public final Function1 onClick;
    public final androidx.compose.ui.i_2 modifier;
    public final int changed;

    /**
     * Constructor arguments map to fields in the same order in which ReaderItem later receives
     * them; changed is kept only for building the flags.
     */
    public WeeklyReaderItemLambda(TopWeeklyReaders.User item, int rank, BadgeStyle badgeUiState, J_2 brush, Function1 onClick, androidx.compose.ui.i_2 modifier, int changed) {
        this.user = item;
        this.rank = rank;
        this.uiState = badgeUiState;
        this.brush = brush;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // A changed value of 0 gives updateChangedFlags(1).
        int changed = ChangedFlags.updateChangedFlags(this.changed | 1);
        J_2 brush = this.brush;
        Function1 onClick2 = this.onClick;
        androidx.compose.ui.i_2 modifier2 = this.modifier;
        WeeklyReadersScreenKt.ReaderItem(this.user, this.rank, this.uiState, brush, onClick2, modifier2, composer, changed);
        return Unit.INSTANCE;
    }
}
