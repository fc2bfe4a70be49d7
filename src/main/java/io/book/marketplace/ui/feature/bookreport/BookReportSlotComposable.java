/*
 * Recomposes one of five screens or views, chosen by kind, by calling it again with the Composer
 * given to invoke. Each branch casts target and callback to the types its callee expects. The
 * caller must therefore pair kind with matching objects, or invoke throws ClassCastException. The
 * stored flags are ORed with 1 before going through E5.c_2.l, so every callee gets a value built
 * from flags with the low bit set. The second constructor fixes kind at 4, the empty view.
 */
package io.book.marketplace.ui.feature.bookreport;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterScreenKt;
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterViewModel;
import io.book.marketplace.ui.feature.library.LibraryScreenKt;
import io.book.marketplace.ui.feature.library.LibraryState;
import io.book.marketplace.ui.feature.onboarding.steps.OnboardingScreenKt;
import io.book.marketplace.ui.uikit.EmptyViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookReportSlotComposable implements Function2 {
    // Selects which composable this restart lambda recomposes.
    public final int kind;
    /**
     * Holds a Function0 for kinds 0, 1 and 4, a Function1 for kind 2 and a String for kind 3.
     */
    public final Object callback;
    /**
     * ORed with 1 in every branch before conversion, so for example 6 becomes 7.
     */
    public final int flags;
    /**
     * Holds the view model, LibraryState, Function1 or Modifier.a_2 that the chosen branch casts
     * it to.
     */
    public final Object target;

    /**
     * Argument order differs from field order: obj becomes target and obj2 becomes callback.
     */
    public BookReportSlotComposable(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.callback = obj2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int l = E5.c_2.l(this.flags | 1);
                BookReportScreenKt.BookReportScreen((BookReportViewModel) this.target, (Function0) this.callback, composer, l);
                return Unit.a;
            case 1:
                num.intValue();
                int l2 = E5.c_2.l(this.flags | 1);
                RankFilterScreenKt.RankFilterViewModelScreen((RankFilterViewModel) this.target, (Function0) this.callback, composer, l2);
                return Unit.a;
            case 2:
                num.intValue();
                int l3 = E5.c_2.l(this.flags | 1);
                LibraryScreenKt.LibraryTabRow((LibraryState) this.target, (Function1) this.callback, composer, l3);
                return Unit.a;
            case 3:
                num.intValue();
                int l4 = E5.c_2.l(this.flags | 1);
                Function1 function1 = (Function1) this.target;
                // OnboardingScreen takes the converted flags first and the Function1 last, unlike
                // the argument order of the other branches.
                OnboardingScreenKt.OnboardingScreen(l4, composer, (String) this.callback, function1);
                return Unit.a;
            default:
                num.intValue();
                int l5 = E5.c_2.l(this.flags | 1);
                // Reached for kind 4 from the second constructor, and also for any other kind
                // outside 0 to 3.
                EmptyViewsKt.BookReportEmptyView((Function0) this.callback, (Modifier.a_2) this.target, composer, l5);
                return Unit.a;
        }
    }

    public BookReportSlotComposable(Function0 function0, Modifier.a_2 aVar, int i) {
        this.kind = 4;
        this.callback = function0;
        this.target = aVar;
        this.flags = i;
    }
}
