/*
 * Stores a screen state object, an action callback and changed flags, and on invoke composes one
 * screen's content with them. classId 0 routes to ReportScreenKt.ReportContent with a ReportState,
 * and 1 routes to PublicProfileScreenKt.PublicProfileContent with a PublicProfileState. Any other
 * value routes to TransactionHistoryScreenKt.TransactionHistoryContent with a
 * TransactionHistoryState. The same Function1 is passed in every case.
 */
package io.book.marketplace.ui.feature.comments.report;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import io.book.marketplace.ui.feature.publicprofile.PublicProfileScreenKt;
import io.book.marketplace.ui.feature.publicprofile.PublicProfileState;
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryScreenKt;
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Shared restart lambda; classId selects which screen content is recomposed. */
public final class ScreenContentLambda implements Function2 {
    public final int $$changed;
    public final Function1 $onAction;
    /**
     * Typed Object because its concrete class depends on classId; a state that does not match its
     * classId throws ClassCastException in invoke.
     */
    public final Object $state;
    public final int classId;

    public ScreenContentLambda(Object obj, Function1 function1, int i, int i2) {
        this.classId = i2;
        this.$state = obj;
        this.$onAction = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Function1 function1 = this.$onAction;
        final int i = this.classId;
        int changed = this.$$changed;
        final Object obj3 = this.$state;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on, so stored flags of 0 and of 1 both reach updateChangedFlags as 1.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(changed | 1);
        switch (i) {
            case 0:
                ReportScreenKt.ReportContent((ReportState) obj3, function1, composer, updateChangedFlags);
                break;
            case 1:
                PublicProfileScreenKt.PublicProfileContent((PublicProfileState) obj3, function1, composer, updateChangedFlags);
                break;
            default:
                TransactionHistoryScreenKt.TransactionHistoryContent((TransactionHistoryState) obj3, function1, composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
