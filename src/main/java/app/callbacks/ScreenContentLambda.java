/*
 * Adapts one of six composable functions to the two-argument composer-and-flags shape and holds
 * the two values that function needs. When invoke runs, the selector picks the target, the stored
 * arguments are cast to that target's parameter types, and the composer is passed through along
 * with the value from ChangedFlags.update(1) in place of the incoming flags.
 */
package app.callbacks;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.authorization.AuthScreenKt;
import io.book.marketplace.ui.feature.authorization.AuthState;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreenKt;
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardScreenKt;
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardState;
import io.book.marketplace.ui.feature.warmup.WarmupScreenKt;
import io.book.marketplace.ui.feature.warmup.WarmupState;
import io.book.marketplace.ui.uikit.DialogComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ScreenContentLambda implements Function2 {
    /**
     * Both stored arguments are untyped, so a mismatch with the chosen branch only shows up as a
     * ClassCastException when invoke runs.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Values 0 to 4 select a specific screen function; any other value shows the confirm dialog.
     */
    public final int selector;

    public ScreenContentLambda(Object arg1, int unused, int selector, Object arg2) {
        this.selector = selector;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int selector = this.selector;
        Composer currentComposer = (Composer) composer;
        ((Integer) flags).intValue();
        switch (selector) {
            case 0: {
                int changed = ChangedFlags.update(1);
                SignupWelcomeContentKt.SignupWelcomeContent((SignUpWelcomeState) arg1, (Function1) arg2, currentComposer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = ChangedFlags.update(1);
                AuthScreenKt.AuthScreenContent((AuthState) arg1, (Function1) arg2, currentComposer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = ChangedFlags.update(1);
                BookDetailsScreenKt.DescriptionSection((String) arg1, (androidx.compose.ui.i_2) arg2, currentComposer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = ChangedFlags.update(1);
                InviteFriendsRewardScreenKt.InviteFriendsRewardScreen((InviteFriendsRewardState) arg1, (Function1) arg2, currentComposer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = ChangedFlags.update(1);
                WarmupScreenKt.WarmupContent((WarmupState) arg1, (Function1) arg2, currentComposer, changed);
                return Unit.INSTANCE;
            }
            // The default expects both stored arguments to be Function0 values and passes them to
            // showConfirmDialog in arg1, arg2 order.
            default: {
                int changed = ChangedFlags.update(1);
                DialogComponentsKt.showConfirmDialog((Function0) arg1, (Function0) arg2, currentComposer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
