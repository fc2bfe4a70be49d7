/*
 * Recomposition entry for the sign-up welcome layout. It captures the layout's state, the enabled
 * flag, the action handler and the incoming flags. Each invoke re-calls SignUpWelcomeLayout with
 * the composer it is given and returns Unit.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignupWelcomeContentLambda implements Function2 {

    public final SignUpWelcomeState state;

    public final boolean enabled;

    public final Function1 onAction;

    public final int changedFlags;

    public SignupWelcomeContentLambda(SignUpWelcomeState state, boolean enabled, Function1 onAction, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come from the captured value with its lowest bit set. The unboxed second
        // argument is read but otherwise unused.
        int changed = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        SignUpWelcomeState state = this.state;
        boolean enabled = this.enabled;
        Function1 onAction = this.onAction;
        SignUpWelcomeScreenKtKt.SignUpWelcomeLayout(state, enabled, onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
