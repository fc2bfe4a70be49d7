/*
 * Function2 that repeats one of two composable calls, picked by $flags, which each constructor
 * fixes. The first constructor sets 0 so invoke calls BaseBooksListScreen, and the second sets 1
 * so invoke calls SubscriptionOffer. $subject and $extra hold different types per branch and are
 * cast back in invoke. Both calls get the stored $$changed with bit 1 set, passed through
 * ChangedFlags.updateChangedFlags.
 */
package io.book.marketplace.ui.common.bookslist;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.subscription.SubscriptionContent;
import io.book.marketplace.ui.feature.subscription.SubscriptionScreenKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriptionScreenLambda implements Function2 {
    public final int $flags;
    public final Object $subject;
    public final Function1 $onAction;
    public final Function0 $onDismiss;
    /**
     * Holds the BaseBooksListViewModel for code 0 and the Modifier for code 1.
     */
    public final Object $extra;
    public final int $$changed;

    /**
     * Storage order differs from parameter order: function0 goes to $onDismiss and function1 to
     * $onAction, and invoke passes $onDismiss before $onAction to BaseBooksListScreen.
     */
    public SubscriptionScreenLambda(String str, BaseBooksListViewModel baseBooksListViewModel, Function0 function0, Function1 function1, int i) {
        this.$flags = 0;
        this.$subject = str;
        this.$extra = baseBooksListViewModel;
        this.$onDismiss = function0;
        this.$onAction = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.$flags) {
            case 0:
                // The second argument is unboxed, so a null Integer throws; its value is not
                // passed on.
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                BaseBooksListScreenKt.BaseBooksListScreen((String) this.$subject, (BaseBooksListViewModel) this.$extra, this.$onDismiss, this.$onAction, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here $onAction comes before $onDismiss, the reverse of the order given to
                // BaseBooksListScreen.
                SubscriptionScreenKtKt.SubscriptionOffer((SubscriptionContent.Content) this.$subject, this.$onAction, this.$onDismiss, (Modifier) this.$extra, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    public SubscriptionScreenLambda(SubscriptionContent.Content activeContent, Function1 function1, Function0 function0, Modifier modifier, int i) {
        this.$flags = 1;
        this.$subject = activeContent;
        this.$onAction = function1;
        this.$onDismiss = function0;
        this.$extra = modifier;
        this.$$changed = i;
    }
}
