/*
 * Dispatches on kind to compose DonationRoute, ChapterFooterLayout or a text dialog through
 * DialogComponentsKt.showTextDialog. It uses three untyped slots, a Function0 and a stored changed
 * value. The general constructor takes kind from its caller, so primary, secondary and tertiary
 * must hold the types that kind's casts expect; the String constructor always selects the dialog.
 * In every case changed is OR-ed with 1 before passing through ChangedFlags.update, and the call
 * returns Unit.
 */
package io.book.marketplace.ui.feature.donation;

import recompose.ChangedFlags;
import screen.ScreenContext;
import androidx.compose.runtime.Composer;
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComposablesKt;
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterState;
import io.book.marketplace.ui.navigation.SubscriptionMenuAction;
import io.book.marketplace.ui.uikit.DialogComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DonationTextLambda implements Function2 {
    // Selects which captured call invoke performs.
    public final int kind;
    public final Object primary;
    public final Function0 action;
    public final Object secondary;
    public final Object tertiary;
    public final int changed;

    /**
     * Kind 0 expects a DonationViewModel, a ScreenContext and a SubscriptionMenuAction, and kind 1
     * expects a ChapterFooterState, a Function1 and a modifier. Any other value falls to the
     * dialog path, which casts all three slots to String.
     */
    public DonationTextLambda(Object primary, Function0 action, functions.Payload payload, Object tertiary, int changed, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.action = action;
        this.secondary = payload;
        this.tertiary = tertiary;
        this.changed = changed;
    }

    public DonationTextLambda(String primary, String secondary, String tertiary, Function0 action, int changed) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // Unlike the sibling lambdas, p2 is checked inside each case after kind is known, while p1
        // is cast up front for all of them.
        Composer composer = (Composer) p1;
        switch (this.kind) {
            case 0:

                ((Integer) p2).getClass();
                // Example: a stored changed of 6 becomes 6 | 1 = 7 before ChangedFlags.update.
                int changed = ChangedFlags.update(this.changed | 1);
                ScreenContext second = (ScreenContext) this.secondary;
                SubscriptionMenuAction third = (SubscriptionMenuAction) this.tertiary;
                DonationScreenKt.DonationRoute((DonationViewModel) this.primary, this.action, second, third, composer, changed);
                return Unit.INSTANCE;
            case 1:

                ((Integer) p2).getClass();
                int changed2 = ChangedFlags.update(this.changed | 1);
                Function1 callback = (Function1) this.secondary;
                androidx.compose.ui.i_2 modifier = (androidx.compose.ui.i_2) this.tertiary;
                ChapterFooterComposablesKt.ChapterFooterLayout((ChapterFooterState) this.primary, this.action, callback, modifier, composer, changed2);
                return Unit.INSTANCE;
            default:

                ((Integer) p2).intValue();
                int changed3 = ChangedFlags.update(this.changed | 1);
                DialogComponentsKt.showTextDialog((String) this.primary, (String) this.secondary, (String) this.tertiary, this.action, composer, changed3);
                return Unit.INSTANCE;
        }
    }

}
